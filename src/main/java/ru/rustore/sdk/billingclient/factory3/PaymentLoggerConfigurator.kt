/*
 * Resolves tagged loggers that forward each log call to a logger made from the app's external
 * logger factory. The adapter method is chosen by LogLevel, and nothing is written while no
 * factory is available.
 */
package ru.rustore.sdk.billingclient.factory3

import ru.rustore.sdk.billingclient.creator.ConfigHolder
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerAdapter
import ru.rustore.sdk.billingclient.paymentlogger.ExternalPaymentLoggerFactoryHolder

/**
 * The SDK's LoggerResolver: each tag's logger writes to the app's external logger. Without one
 * (debug logs off), nothing is written.
 */
internal class PaymentLoggerConfigurator(
    private val loggerFactoryHolder: ExternalPaymentLoggerFactoryHolder?,
    config: ConfigHolder?,
) : ru.rustore.sdk.billingclient.logging.LoggerResolver {
    override fun findLogger(tag: String): ErrorLogger = object : ErrorLogger {
        override fun log(level: LogLevel, throwable: Throwable?, message: () -> String) {
            // The factory is read on every call, so one set later takes effect at once. A null
            // holder or null factory drops the message.
            val factory = loggerFactoryHolder?.externalPaymentLoggerFactory ?: return
            // A fresh external logger and adapter are created for each call, under the tag passed
            // to findLogger.
            val logger = ExternalPaymentLoggerAdapter(factory.create(tag))
            // The when covers each LogLevel, so each level reaches exactly one adapter method.
            when (level) {
                LogLevel.DEBUG -> logger.d(throwable, message)
                LogLevel.INFO -> logger.i(throwable, message)
                LogLevel.WARN -> logger.v(throwable, message)
                LogLevel.ERROR -> logger.e(throwable, message)
            }
        }
    }
}
