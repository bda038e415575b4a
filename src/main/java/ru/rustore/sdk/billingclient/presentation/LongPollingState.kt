package ru.rustore.sdk.billingclient.presentation

/**
 * Идёт ли ожидание статуса оплаты (long polling).
 */
enum class LongPollingState {
    STARTED,
    STOPPED,
}
