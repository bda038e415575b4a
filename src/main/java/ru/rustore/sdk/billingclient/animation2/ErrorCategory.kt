package ru.rustore.sdk.billingclient.animation2

/**
 * Причина, с которой закрывается платёжная форма после экрана ошибки.
 */
enum class ErrorCategory {
    SUCCESSFUL_PAYMENT,
    CLOSED_BY_USER,
    PAYMENT_TIMEOUT,
    RESULT_UNKNOWN,
    UNHANDLED_FORM_ERROR,
}
