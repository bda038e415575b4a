/*
 * Keeps a payment API client and asks the logger resolver for a logger under a fixed name once,
 * during construction.
 */
package ru.rustore.sdk.billingclient.applications

import ru.rustore.sdk.billingclient.api.PaymentApi
import ru.rustore.sdk.billingclient.logging.LoggerResolver

class ApplicationsInteractor(
    private val applicationsNetworkClient: PaymentApi,
    loggerFactory: LoggerResolver,
) {

    init {
        loggerFactory.findLogger("ApplicationsInteractorImpl")
    }
}
