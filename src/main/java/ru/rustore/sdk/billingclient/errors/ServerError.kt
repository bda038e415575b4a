package ru.rustore.sdk.billingclient.errors

/**
 * Ошибка, которую вернул сервер оплаты: с кодом (и текстом, описанием или подробностями) или
 * только с текстом (причиной или статусом).
 */
sealed class ServerError(message: String?) : Exception(message) {
    class ErrorWithCode(val code: Int, message: String?) : ServerError(message)

    class ErrorWithDetails(val code: Int, message: String?) : ServerError(message)

    class ErrorWithDescription(val code: Int, message: String?) : ServerError(message)

    class ErrorWithMessage(val code: Int, message: String?) : ServerError(message)

    class ErrorWithReason(message: String?) : ServerError(message)

    class ErrorWithStatus(message: String?) : ServerError(message)
}
