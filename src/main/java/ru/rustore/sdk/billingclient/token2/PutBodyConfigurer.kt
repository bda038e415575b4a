/*
 * Sets a request builder to PUT with the given body and returns that same builder, so configurers
 * can be chained.
 */
package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.response.HttpMethod

internal class PutBodyConfigurer(
    private val body: String
) : (
    WebRequestBuilder
) -> WebRequestBuilder {

    override fun invoke(builder: WebRequestBuilder): WebRequestBuilder {
        builder.method = HttpMethod.PUT
        builder.body = body
        return builder
    }
}
