package ru.rustore.sdk.billingclient.interactor

import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.token2.NetworkClient

/** A network client on the shared network client and JSON format; no call of it is asked for yet. */
internal class Interactor(
    private val networkClient: NetworkClient,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) {
    init {
        loggerFactory.findLogger("InteractorNetworkClient")
    }
}
