/*
 * Sets a request builder to POST with the given body and returns that same builder, so configurers
 * can be chained.
 */
package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.response.HttpMethod

internal class PostBodyConfigurer(
    private val body: String
) : (
    WebRequestBuilder
) -> WebRequestBuilder {

    override fun invoke(builder: WebRequestBuilder): WebRequestBuilder {
        builder.method = HttpMethod.POST
        builder.body = body
        return builder
    }
}
