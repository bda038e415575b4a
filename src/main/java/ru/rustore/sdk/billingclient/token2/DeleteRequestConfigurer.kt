/*
 * Sets a request builder to DELETE, clears any body set earlier, and returns that same builder.
 */
package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.response.HttpMethod

internal class DeleteRequestConfigurer : (
    WebRequestBuilder
) -> WebRequestBuilder {

    override fun invoke(builder: WebRequestBuilder): WebRequestBuilder {
        builder.method = HttpMethod.DELETE
        builder.body = null
        return builder
    }
}
