package ru.rustore.sdk.billingclient.viewmodel

import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.cardsclient.CardsNetworkClient
import ru.rustore.sdk.billingclient.device.DeviceParams
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.token2.NetworkClient

/** The saved-cards client. The cards API declares no call yet, so it makes none. */
internal class CardsNetworkClientImpl(
    private val defaults: Defaults,
    private val networkClient: NetworkClient,
    private val deviceParams: DeviceParams,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) : CardsNetworkClient {
    init {
        loggerFactory.findLogger("CardsNetworkClientImpl")
    }
}
