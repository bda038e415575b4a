/*
 * Implements PaymentApi for the purchase endpoints on top of NetworkClient. Each call logs its
 * name, builds the URL from the session id read from DeviceParams at that moment, and sends the
 * request. Each call then hands the reply to a matching private parser, which decodes the JSON and
 * attaches the request's trace id. Creation goes through networkClient.post. The other calls wrap
 * their request in a NetworkRequest, whose first argument picks the request kind: a PUT with a
 * body, the defaults, or a DELETE. The same json instance encodes request bodies and decodes
 * replies.
 */
package ru.rustore.sdk.billingclient.manager

import com.sdkit.paylib.paylibpayment.impl.domain.network.request.purchases.ConfirmPurchaseRequestJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.request.purchases.CreatePurchaseRequestJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.ConfirmPurchaseJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.CreatePurchaseJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.DeletePurchaseJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.GetPurchaseInfoJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.GetPurchasesJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.rustore.sdk.billingclient.payment.PaymentApi
import ru.rustore.sdk.billingclient.device.DeviceParams
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.response3.ConfirmPurchaseResponse
import ru.rustore.sdk.billingclient.response3.CreatePurchaseResponse
import ru.rustore.sdk.billingclient.response3.DeletePurchaseResponse
import ru.rustore.sdk.billingclient.response3.PurchaseInfoResponse
import ru.rustore.sdk.billingclient.response3.PurchasesResponse
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.token2.DeleteRequestConfigurer
import ru.rustore.sdk.billingclient.token2.NetworkClient
import ru.rustore.sdk.billingclient.token2.NetworkClientResponse
import ru.rustore.sdk.billingclient.token2.NetworkRequest
import ru.rustore.sdk.billingclient.token2.NetworkRequestDefaults
import ru.rustore.sdk.billingclient.token2.PutBodyConfigurer

internal class PurchasesNetworkClient(
    private val purchasesUrlPathProvider: PurchasesUrlPathProvider,
    private val networkClient: NetworkClient,
    private val infoProvider: DeviceParams,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) : PaymentApi {

    private val logger = loggerFactory.findLogger("PurchasesNetworkClientImpl")

    override suspend fun sendCreatePurchase(
        invoiceId: String?,
        orderId: String?,
        quantity: Int?,
        payload: String?,
    ): CreatePurchaseResponse {
        logger.log { "createPurchase" }
        // Every field may be null, and the values are handed to the serializer exactly as the
        // caller passed them.
        val requestJson = CreatePurchaseRequestJson(invoiceId, orderId, quantity, payload)
        // The lambda runs on the network reply and turns it into a CreatePurchaseResponse through
        // parseCreatePurchase.
        return networkClient.post(
            purchasesUrlPathProvider.buildCreatePurchaseUrl(infoProvider.sessionId()),
            Callback.PURCHASES,
            json.encodeToString(requestJson)
        ) { parseCreatePurchase(it) }
    }

    override suspend fun sendConfirmPurchase(purchaseId: String): ConfirmPurchaseResponse {
        logger.log { "confirmPurchase($purchaseId)" }
        // The request object carries only a null field, yet it is still encoded and sent as the
        // body of a PUT.
        val requestJson = ConfirmPurchaseRequestJson(null)
        val url = purchasesUrlPathProvider.buildConfirmPurchaseUrl(infoProvider.sessionId(), purchaseId)
        val body = json.encodeToString(requestJson)
        // The fifth NetworkRequest argument is null here; it is the slot where fetchPurchaseInfo
        // passes its timeout.
        return networkClient.execute(
            NetworkRequest(
                PutBodyConfigurer(body),
                networkClient,
                url,
                Callback.PURCHASES,
                null,
                { parseConfirmPurchase(it) },
                null,
            )
        )
    }

    /**
     * No body is sent. The request uses NetworkRequestDefaults in place of a body or DELETE
     * configurer.
     */
    override suspend fun fetchPurchases(): PurchasesResponse {
        logger.log { "getPurchasesV2" }
        val url = purchasesUrlPathProvider.buildGetPurchasesUrl(infoProvider.sessionId())
        return networkClient.execute(
            NetworkRequest(
                NetworkRequestDefaults,
                networkClient,
                url,
                Callback.PURCHASES,
                null,
                { parseGetPurchases(it) },
                null,
            )
        )
    }

    override suspend fun fetchPurchaseInfo(
        purchaseId: String,
        purchaseState: PurchaseState2,
        timeout: Int?,
    ): PurchaseInfoResponse {
        logger.log { "getPurchaseInfoV2($purchaseId)" }
        // The timeout is used twice: in the URL and, widened to Long, in the request. For example,
        // 30 becomes 30L in the request, and null stays null in both places.
        val url = purchasesUrlPathProvider.buildPurchaseInfoUrl(
            infoProvider.sessionId(),
            purchaseId,
            purchaseState,
            timeout,
        )
        return networkClient.execute(
            NetworkRequest(
                NetworkRequestDefaults,
                networkClient,
                url,
                Callback.PURCHASES,
                timeout?.toLong(),
                { parseGetPurchaseInfo(it) },
                null,
            )
        )
    }

    override suspend fun deletePurchase(purchaseId: String): DeletePurchaseResponse {
        logger.log { "deletePurchase($purchaseId)" }
        // A new DeleteRequestConfigurer is created for each call. Nothing about the request is
        // kept between deletions.
        val url = purchasesUrlPathProvider.buildDeletePurchaseUrl(infoProvider.sessionId(), purchaseId)
        return networkClient.execute(
            NetworkRequest(
                DeleteRequestConfigurer(),
                networkClient,
                url,
                Callback.PURCHASES,
                null,
                { parseDeletePurchase(it) },
                null,
            )
        )
    }

    /**
     * The reply body is decoded into the wire model and then converted with toResponse. The
     * RequestMeta passed to it is built from the traceId read through response.request.b3. A
     * malformed body makes decodeFromString throw, and the exception leaves this parser uncaught.
     */
    private fun parseCreatePurchase(response: NetworkClientResponse): CreatePurchaseResponse {
        return json.decodeFromString<CreatePurchaseJson>(response.jsonString)
            .toResponse(RequestMeta(response.request.b3.traceId))
    }

    private fun parseConfirmPurchase(response: NetworkClientResponse): ConfirmPurchaseResponse {
        return json.decodeFromString<ConfirmPurchaseJson>(response.jsonString)
            .toResponse(RequestMeta(response.request.b3.traceId))
    }

    private fun parseGetPurchaseInfo(response: NetworkClientResponse): PurchaseInfoResponse {
        return json.decodeFromString<GetPurchaseInfoJson>(response.jsonString)
            .toResponse(RequestMeta(response.request.b3.traceId))
    }

    private fun parseGetPurchases(response: NetworkClientResponse): PurchasesResponse {
        return json.decodeFromString<GetPurchasesJson>(response.jsonString)
            .toResponse(RequestMeta(response.request.b3.traceId))
    }

    /**
     * All five parsers share this decode-then-toResponse shape and differ only in the JSON type. A
     * new endpoint needs a parser of the same form.
     */
    private fun parseDeletePurchase(response: NetworkClientResponse): DeletePurchaseResponse {
        return json.decodeFromString<DeletePurchaseJson>(response.jsonString)
            .toResponse(RequestMeta(response.request.b3.traceId))
    }
}
