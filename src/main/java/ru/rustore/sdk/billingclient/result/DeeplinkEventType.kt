package ru.rustore.sdk.billingclient.result

/**
 * Исход, который приложение банка сообщает в обратной ссылке.
 */
enum class DeeplinkEventType {
    SUCCESS,
    CANCEL,
    FAILED,
    UNKNOWN_LINK,
    OTHER
}
