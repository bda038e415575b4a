package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.response.HttpMethod

/** A GET without body. */
internal object NetworkRequestDefaults : (WebRequestBuilder) -> WebRequestBuilder {
    override fun invoke(builder: WebRequestBuilder): WebRequestBuilder {
        builder.method = HttpMethod.GET
        builder.body = null
        return builder
    }
}
