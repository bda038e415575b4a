/*
 * Requests a payment-method change for one subscription purchase. fetch logs the purchase id,
 * builds the subscriptions endpoint path from it, and passes the call to the network client along
 * with a parser. The parser decodes the response JSON into ChangePaymentMethodJson and converts
 * it, passing request metadata built from the request's trace id.
 */
package ru.rustore.sdk.billingclient.providers

import com.sdkit.paylib.paylibpayment.impl.domain.network.response.subscriptions.ChangePaymentMethodJson
import kotlinx.serialization.decodeFromString
import ru.rustore.sdk.billingclient.fetcher.Fetcher
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.response2.ChangePaymentMethodResponse
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.token2.NetworkClient
import ru.rustore.sdk.billingclient.token2.NetworkClientResponse

internal class ChangePaymentMethodClient(
    private val subscriptionsUrlPathProvider: ProvidersHolder,
    private val networkClient: NetworkClient,
    private val json: Cache,
    loggerFactory: LoggerResolver,
): Fetcher<String, ChangePaymentMethodResponse> {

    private val logger = loggerFactory.findLogger("SubscriptionsNetworkClientImpl")

    override suspend fun fetch(purchaseId: String): ChangePaymentMethodResponse {
        logger.d { "changePaymentMethod: $purchaseId" }
        // The id goes into the path as-is, before the :changePaymentMethod suffix. For example, id
        // 42 gives gmarkt/v1/subscriptions/42:changePaymentMethod.
        val path = "gmarkt/v1/subscriptions/$purchaseId:changePaymentMethod"

        return networkClient.fetch(
            path = path,
            responseFor = Callback.SUBSCRIPTIONS,
            callName = "",
        ) { parseChangePaymentMethodResponse(it) }
    }

    private fun parseChangePaymentMethodResponse(
        response: NetworkClientResponse,
    ): ChangePaymentMethodResponse {
        // Decoding failures are not caught here, so they propagate to the caller of fetch.
        return json.decodeFromString<ChangePaymentMethodJson>(
            response.jsonString,
        ).a(RequestMeta(response.request.b3.traceId))
    }
}
