package ru.rustore.sdk.billingclient.provider.logger

import ru.rustore.sdk.billingclient.logging.Logger

/**
 * The app's own logging, if it passes one: a logger for each tag the SDK writes under.
 */
interface ExternalPaymentLoggerFactory {
    fun create(tag: String): Logger
}
