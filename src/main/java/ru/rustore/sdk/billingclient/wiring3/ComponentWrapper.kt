package ru.rustore.sdk.billingclient.wiring3

import ru.rustore.sdk.billingclient.logging.LoggerResolver

/** Where the network client reports requests that failed. */
internal class ComponentWrapper(loggerFactory: LoggerResolver) {
    val logger = loggerFactory.findLogger("PaylibFailedRequest")
}
