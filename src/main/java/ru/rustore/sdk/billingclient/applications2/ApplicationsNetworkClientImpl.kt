/*
 * Implements the payment API's two application-purchase calls on top of a shared network client:
 * one posts a purchase request for an application code, the other reads an existing purchase by
 * id. Each call first logs a message object that builds its text only when invoked, then builds a
 * request body or query string and hands the client a parse lambda. The shared serializer encodes
 * the request body and decodes both responses. Each parse step also attaches the request's trace
 * id as metadata.
 */
package ru.rustore.sdk.billingclient.applications2

import com.sdkit.paylib.paylibpayment.impl.domain.network.request.applications.BuyApplicationRequestJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.applications.ApplicationPurchaseInfoJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.applications.BuyApplicationJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.purchases.a
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.rustore.sdk.billingclient.api.PaymentApi
import ru.rustore.sdk.billingclient.applications.ApplicationPurchaseInfo
import ru.rustore.sdk.billingclient.applications.BuyApplicationResult
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.logging.Logger2
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.query.QueryStringBuilder
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.token2.NetworkClient
import ru.rustore.sdk.billingclient.token2.NetworkClientResponse
import ru.rustore.sdk.billingclient.token2.NetworkRequest
import ru.rustore.sdk.billingclient.token2.NetworkRequestDefaults

internal class ApplicationsNetworkClientImpl(
    private val applicationsUrlPathProvider: ApplicationsHolder,
    private val networkClient: NetworkClient,
    private val json: Cache,
    loggerFactory: LoggerResolver
) : PaymentApi {
    
    private val logger: Logger2 = loggerFactory.findLogger("ApplicationsNetworkClientImpl")
    
    override suspend fun fetchProduct(
        appsCode: String
    ): BuyApplicationResult {
        logger.log(BuyApplicationLogMessage(appsCode))
        
        // The second field is sent as null, which matches the developerPayload=null text in the
        // log message.
        val bodyJson = json.encodeToString(
            BuyApplicationRequestJson(
                appsCode,
                null
            )
        )
        
        return networkClient.post(
            "gmarkt/v1/applications/purchases",
            Callback.APPLICATIONS,
            bodyJson,
            { parseBuyApplication(it) }
        )
    }
    
    override suspend fun fetchOrder(
        purchaseId: String,
        waitSec: Int?
    ): ApplicationPurchaseInfo {
        logger.log(PurchaseInfoLogMessage(purchaseId, waitSec))
        
        // The state filter is fixed, and PurchaseInfoLogMessage prints the same constant.
        val state = PurchaseState2.INVOICE_CREATED
        
        // listOfNotNull drops any pair that comes out null: purchase_state is left out when a.a
        // returns null, and wait is left out when waitSec is null. For example, waitSec 30 yields
        // the pair wait to "30".
        val params = listOfNotNull(
            a.a(state)?.let { "purchase_state" to it },
            waitSec?.let { "wait" to it.toString() }
        )
        
        val path = "gmarkt/v1/applications/purchases/$purchaseId"
        // The "?" is added only when at least one parameter remains; with id "p1" and no
        // parameters the path stays "gmarkt/v1/applications/purchases/p1".
        val pathWithParams = path + if (params.isNotEmpty()) "?${QueryStringBuilder.build(params)}" else ""
        
        return networkClient.execute(
            NetworkRequest(
                NetworkRequestDefaults,
                networkClient,
                pathWithParams,
                Callback.APPLICATIONS,
                null,
                { parsePurchaseInfo(it) }
            )
        )
    }
    
    /**
     * Decodes the raw response string and attaches the trace id carried by the request that
     * produced it.
     */
    private fun parseBuyApplication(clientResponse: NetworkClientResponse): BuyApplicationResult =
        json.decodeFromString<BuyApplicationJson>(clientResponse.jsonString)
            .a(RequestMeta(clientResponse.request.b3.traceId))
    
    private fun parsePurchaseInfo(clientResponse: NetworkClientResponse): ApplicationPurchaseInfo =
        json.decodeFromString<ApplicationPurchaseInfoJson>(clientResponse.jsonString)
            .a(RequestMeta(clientResponse.request.b3.traceId))
}
