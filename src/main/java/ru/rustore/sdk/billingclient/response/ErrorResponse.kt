package ru.rustore.sdk.billingclient.response

/**
 * Error code, message and details, plus the HttpRequest they belong to.
 */
interface ErrorResponse {

    val code: Int

    val message: String

    val details: String?

    val request: HttpRequest
}
