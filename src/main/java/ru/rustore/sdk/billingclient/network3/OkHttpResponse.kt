package ru.rustore.sdk.billingclient.network3

import okhttp3.Response
import ru.rustore.sdk.billingclient.response.HttpResponse
import ru.rustore.sdk.billingclient.response.HttpRequest

internal class OkHttpResponse(
    override val request: HttpRequest,
    private val response: Response
) : HttpResponse {
    private val bodyLazy = lazy {
        response.body?.string()
    }

    override val message: String
        get() = response.message

    override val body: String?
        get() = bodyLazy.value

    /**
     * Retrieves the HTTP status code of the response.
     *
     * @return The HTTP status code as an integer (e.g., 200 for success, 404 for not found).
     */
    override val code: Int
        get() = response.code
}
