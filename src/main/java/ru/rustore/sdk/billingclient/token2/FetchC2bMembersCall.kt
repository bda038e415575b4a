/*
 * Fetches a member list by HTTP GET from a host chosen by ServerConfig. The request comes from the
 * client's builder factory and is sent by client.execute. client.mapResponse then turns the reply
 * into the result type given at construction. Each request carries a fresh trace id and a b3
 * header built from it.
 */
package ru.rustore.sdk.billingclient.token2

import kotlinx.coroutines.CancellationException
import ru.rustore.sdk.billingclient.errors.BillingException
import ru.rustore.sdk.billingclient.model.ResponseBase
import ru.rustore.sdk.billingclient.response.HttpMethod
import ru.rustore.sdk.billingclient.serverconfig.ServerConfig
import ru.rustore.sdk.billingclient.tracing.TraceId
import ru.rustore.sdk.billingclient.wiring3.FailedRequestEvent
import ru.rustore.sdk.billingclient.wiring.FailedRequestLogMessage

internal class FetchC2bMembersCall(
    private val client: NetworkClient,
    private val resultType: NetworkClient.Type
) {

    suspend operator fun invoke(): ResponseBase {

        // The same id feeds the header and any thrown BillingException, so a logged request can be
        // matched to its error.
        val traceId = TraceId.generate()
        val url = ServerConfig.hostUrl("https://qr.nspk.ru/proxyapp/c2bmembers.json")

        val request = client.requestBuilderFactory.create()
        request.url = url
        request.method = HttpMethod.GET
        request.traceId = traceId

        // B3 propagation is always enabled; the other branch only logs that it is off
        val isB3Enabled: Boolean? = true
        if (isB3Enabled == true) {
            request.logger.debug { "b3, " + (traceId.traceId + "-" + traceId.spanId + "-1") }
            // The value is traceId-spanId-1, so ids abc and def give abc-def-1.
            request.headers["b3"] = traceId.traceId + "-" + traceId.spanId + "-1"
        } else {
            request.logger.debug { "b3, " + (traceId.traceId + "-" + traceId.spanId + "-1") + ", DISABLED!" }
        }

        // Any exception from sending or mapping, but a cancellation, is logged as a failed-request
        // event, then rethrown as BillingException carrying the trace id.
        try {
            val response = client.execute(request)
            return client.mapResponse(traceId, response, resultType)
        } catch (e: CancellationException) {
            // Rethrown untouched so that coroutine cancellation is not turned into a billing
            // error.
            throw e
        } catch (e: Exception) {

            val failedRequestCallback = client.failedRequestCallback
            // The event holds the builder itself, so the log shows the url, method and headers as
            // they were sent.
            val event = FailedRequestEvent(request, e)
            failedRequestCallback.logger.debug(FailedRequestLogMessage(event))
            throw BillingException(e.message, traceId.traceId, e)
        }
    }
}
