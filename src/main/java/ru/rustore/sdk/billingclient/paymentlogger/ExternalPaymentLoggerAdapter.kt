/*
 * Implements Logger by forwarding each level's call unchanged to a wrapped Logger.
 */
package ru.rustore.sdk.billingclient.paymentlogger

import ru.rustore.sdk.billingclient.logging.Logger

/**
 * Message lambdas are passed through without being evaluated, so the wrapped logger decides
 * whether to build each string.
 */
class ExternalPaymentLoggerAdapter(
    private val externalPaymentLogger: Logger
) : Logger {
    override fun d(throwable: Throwable?, message: () -> String) {
        return externalPaymentLogger.d(throwable, message)
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        return externalPaymentLogger.e(throwable, message)
    }

    override fun i(throwable: Throwable?, message: () -> String) {
        return externalPaymentLogger.i(throwable, message)
    }

    override fun v(throwable: Throwable?, message: () -> String) {
        return externalPaymentLogger.v(throwable, message)
    }
}
