/*
 * Mutable holder for one web request, filled in step by step by callers and configurers before it
 * is sent.
 */
package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.logging.Logger2
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.provider.Marker
import ru.rustore.sdk.billingclient.response.HttpMethod
import ru.rustore.sdk.billingclient.tracing.TraceId

internal class WebRequestBuilder(
    val payLibPaymentFeatureFlags: Marker,
    loggerFactory: LoggerResolver,
) {

    /**
     * Each field stays null until a caller or configurer sets it.
     */
    var method: HttpMethod? = null
    var url: String? = null
    var body: String? = null
    var timeout: Long? = null

    var traceId: TraceId? = null

    val logger: Logger2 = loggerFactory.findLogger("PaylibWebRequestBuilder")
    /**
     * Insertion-ordered, so headers keep the order in which they were added.
     */
    val headers: LinkedHashMap<String, String> = LinkedHashMap()
}
