package ru.rustore.sdk.billingclient.response

/**
 * Status code, message and body, plus the HttpRequest they belong to.
 */
interface HttpResponse {

    val code: Int

    val message: String

    val body: String?

    val request: HttpRequest
}
