package ru.rustore.sdk.billingclient.subscriptions

import ru.rustore.sdk.billingclient.remote.RemoteCallApi
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.fetcher.Fetcher
import ru.rustore.sdk.billingclient.util.runSuspendCatching

/**
 * Forwards the request string to the fetcher, logging it at debug level first.
 */
internal class SubscriptionsInteractorImpl(
    private val subscriptionsNetworkClient: Fetcher<String, *>,
    loggerFactory: LoggerResolver,
) : RemoteCallApi {

    private val logger = loggerFactory.findLogger("SubscriptionsInteractorImpl")

    override suspend fun fetch(request: String): Result<Unit> {
        logger.debug { "changePaymentMethod: $request" }
        // The second lambda returns each error as is, so the Result carries the original
        // exception.
        return runSuspendCatching(
            { subscriptionsNetworkClient.fetch(request) },
            { error -> error },
        )
    }
}
