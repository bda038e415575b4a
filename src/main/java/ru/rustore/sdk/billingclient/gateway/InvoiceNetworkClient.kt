/*
 * Implements PurchasesApi on NetworkClient. Each method logs a debug line, builds a path under
 * v1/invoices or v1/sessions and sends it with Callback.PURCHASES. The response JSON is decoded
 * with the json format into a response object that carries request meta. The pay, SMS request and
 * SMS confirmation calls go through post() with a JSON or empty body. Invoice reads, the invoice
 * list and cancellation go through execute() with a NetworkRequest whose first argument sets how
 * the request is configured. meta() attaches the sent request's trace id to every response.
 */
package ru.rustore.sdk.billingclient.gateway

import com.sdkit.paylib.paylibpayment.impl.domain.network.request.invoices.ConfirmSmsRequestJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.request.invoices.PayInvoiceRequestJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices.CancelInvoiceJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices.GetInvoiceJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices.GetInvoicesJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices.PostInvoiceJson
import com.sdkit.paylib.paylibpayment.impl.domain.network.response.invoices.RequestSmsJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.device.DeviceParams
import ru.rustore.sdk.billingclient.invoiceresponse.CancelInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.GetInvoicesResponse
import ru.rustore.sdk.billingclient.invoiceresponse.PostInvoiceResponse
import ru.rustore.sdk.billingclient.invoiceresponse.RequestSmsResponse
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.query.QueryStringBuilder
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.token2.DeleteRequestConfigurer
import ru.rustore.sdk.billingclient.token2.NetworkClient
import ru.rustore.sdk.billingclient.token2.NetworkClientResponse
import ru.rustore.sdk.billingclient.token2.NetworkRequest
import ru.rustore.sdk.billingclient.token2.NetworkRequestDefaults

/**
 * The invoice client. Paths, relative to the server's base URL: "v1/invoices/{id}" (GET, with
 * "?wait=" seconds for long polling; DELETE cancels), "v1/invoices/{id}:pay",
 * ":requestSms" and ":confirmSms" (POST), and the device session's list
 * "v1/sessions/{sessionId}/invoices?status=".
 */
internal class InvoiceNetworkClient(
    private val dateFormats: DateFormats,
    private val networkClient: NetworkClient,
    private val deviceParams: DeviceParams,
    private val interactor: Interactor,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) : PurchasesApi {

    /**
     * One logger is used for all calls, and messages are passed as lambdas.
     */
    private val logger = loggerFactory.findLogger("InvoiceNetworkClient")

    override suspend fun confirmSms(invoiceId: String?, smsCode: String?): PostInvoiceResponse {
        logger.d { "confirmSms($invoiceId)" }
        // A null smsCode is sent as an empty code, not as JSON null.
        val body = json.encodeToString(ConfirmSmsRequestJson(smsCode.orEmpty()))
        // Decoding runs in the response callback. A body that does not match PostInvoiceJson makes
        // decodeFromString throw, and the exception reaches the caller.
        return networkClient.post("v1/invoices/$invoiceId:confirmSms", Callback.PURCHASES, body) {
            json.decodeFromString<PostInvoiceJson>(it.jsonString).toResponse(meta(it))
        }
    }

    override suspend fun getInvoice(invoiceId: String?, waitSeconds: Long?): GetInvoiceResponse {
        logger.d { "getInvoice($invoiceId, wait=$waitSeconds)" }
        // With waitSeconds null the query is empty. With a value such as 30, "?" plus the encoded
        // wait pair is appended to the path.
        val query = waitSeconds?.let { "?" + QueryStringBuilder.build(listOf("wait" to it.toString())) }.orEmpty()
        // waitSeconds is also passed into the request itself, not only into the query.
        return networkClient.execute(
            NetworkRequest(NetworkRequestDefaults, networkClient, "v1/invoices/$invoiceId$query", Callback.PURCHASES, waitSeconds, {
                json.decodeFromString<GetInvoiceJson>(it.jsonString).toResponse(meta(it))
            })
        )
    }

    override suspend fun requestSms(invoiceId: String): RequestSmsResponse {
        logger.d { "requestSms($invoiceId)" }
        // requestSms sends an empty body, since the path alone names the action.
        return networkClient.post("v1/invoices/$invoiceId:requestSms", Callback.PURCHASES, "") {
            json.decodeFromString<RequestSmsJson>(it.jsonString).toResponse(meta(it))
        }
    }

    override suspend fun getInvoices(status: String): GetInvoicesResponse {
        logger.d { "getInvoices($status)" }
        // The session id is read from deviceParams on every call, and the status is encoded
        // through QueryStringBuilder.
        val path = "v1/sessions/${deviceParams.sessionId()}/invoices?" + QueryStringBuilder.build(listOf("status" to status))
        return networkClient.execute(
            NetworkRequest(NetworkRequestDefaults, networkClient, path, Callback.PURCHASES, null, {
                json.decodeFromString<GetInvoicesJson>(it.jsonString).toResponse(meta(it))
            })
        )
    }

    override suspend fun payInvoice(status: String, cardId: CardEvent): PostInvoiceResponse {
        logger.d { "payInvoice($status, $cardId)" }
        // The when has no else branch, so it compiles only while it covers every CardEvent case. A
        // new case must be given its method string here. Sbp, SbolPay and TPay send a return
        // deeplink, MobilePayment sends the phone, SavedCard sends its id and NewCard sends only
        // the method.
        val request = when (cardId) {
            is CardEvent.SavedCard -> PayInvoiceRequestJson("CARD", cardId = cardId.id)
            is CardEvent.Sbp -> PayInvoiceRequestJson("SBP", returnDeeplink = cardId.deeplink)
            is CardEvent.SbolPay -> PayInvoiceRequestJson("SBOLPAY", returnDeeplink = cardId.deeplink)
            is CardEvent.MobilePayment -> PayInvoiceRequestJson("MOBILE", phone = cardId.phone)
            is CardEvent.NewCard -> PayInvoiceRequestJson("NEW")
            is CardEvent.TPay -> PayInvoiceRequestJson("TPAY", returnDeeplink = cardId.deeplink)
        }
        // The status argument is placed in the path ahead of ":pay".
        return networkClient.post("v1/invoices/$status:pay", Callback.PURCHASES, json.encodeToString(request)) {
            json.decodeFromString<PostInvoiceJson>(it.jsonString).toResponse(meta(it))
        }
    }

    override suspend fun cancelInvoice(invoiceId: String): CancelInvoiceResponse {
        logger.d { "cancelInvoice($invoiceId)" }
        // DeleteRequestConfigurer takes the place of NetworkRequestDefaults, which turns the same
        // invoice path into the cancel call.
        return networkClient.execute(
            NetworkRequest(DeleteRequestConfigurer(), networkClient, "v1/invoices/$invoiceId", Callback.PURCHASES, null, {
                json.decodeFromString<CancelInvoiceJson>(it.jsonString).toResponse(meta(it))
            })
        )
    }

    /**
     * Takes the trace id from the sent request's b3 data, so responses can be matched to their
     * requests.
     */
    private fun meta(response: NetworkClientResponse) = RequestMeta(response.request.b3.traceId)
}
