package ru.rustore.sdk.billingclient.callback2

/**
 * Показывать ли перед оплатой новой картой экран предложения сохранить её.
 */
enum class SaveCardScreenState {
    SHOW_SCREEN,
    NOT_SHOW_SCREEN,
}
