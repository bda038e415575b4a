package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.provider.Marker

/** Makes the request builders of one session. */
internal class PaylibState(
    private val marker: Marker,
    private val loggerFactory: LoggerResolver,
) {
    fun create(): WebRequestBuilder = WebRequestBuilder(marker, loggerFactory)
}
