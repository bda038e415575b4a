/*
 * Sends a change-payment-method request through a fetcher and returns a Result holding either the
 * response payload or an error built from the response.
 */
package ru.rustore.sdk.billingclient.subscriptions

import ru.rustore.sdk.billingclient.remote.RemoteCallApi
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.fetcher.Fetcher
import ru.rustore.sdk.billingclient.gmark.toGmarktError
import ru.rustore.sdk.billingclient.purchase.ChangePaymentMethodPayload
import ru.rustore.sdk.billingclient.response2.ChangePaymentMethodResponse
import ru.rustore.sdk.billingclient.util.runSuspendCatching

internal class SubscriptionsInteractorImpl(
    private val subscriptionsNetworkClient: Fetcher<String, ChangePaymentMethodResponse>,
    loggerFactory: LoggerResolver,
) : RemoteCallApi {

    /**
     * The logger is resolved once, under the class's name.
     */
    private val logger = loggerFactory.findLogger("SubscriptionsInteractorImpl")

    override suspend fun fetch(request: String): Result<ChangePaymentMethodPayload> {
        logger.debug { "changePaymentMethod: $request" }
        // The second lambda returns each caught error unchanged, so the thrown response error
        // stays as it is.
        return runSuspendCatching(
            {
                // A code other than 0, or no payload, fails with the server's code and message.
                val response = subscriptionsNetworkClient.fetch(request)
                // For example, code 0 with a payload returns that payload, while code 0 with no
                // payload, or code 3 with any payload, throws an error labelled
                // changePaymentMethod.
                response.payload?.takeIf { response.code == 0 } ?: throw response.toGmarktError("changePaymentMethod")
            },
            { error -> error },
        )
    }
}
