package ru.rustore.sdk.billingclient.deeplink

/**
 * Чем закончилась оплата в приложении банка, по ссылке возврата.
 */
enum class DeeplinkResultStatus {
    SUCCESS,
    CANCELLED,
    FAILED,
    TIMEOUT,
    UNKNOWN,
}
