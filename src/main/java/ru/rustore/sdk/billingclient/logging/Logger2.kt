/*
 * Implementers write only the three-argument log. Every other member is a default that fixes the
 * level and passes a null throwable, except error and e.
 */
package ru.rustore.sdk.billingclient.logging

import ru.rustore.sdk.billingclient.factory3.LogLevel

/**
 * A tagged logger. Messages are lambdas, built only when written; every call ends in
 * log(level, throwable, message).
 */
interface Logger2 {
    fun log(level: LogLevel, throwable: Throwable?, message: () -> String)

    /**
     * log, d, debug and logDebug are four names for one call: DEBUG level and no throwable.
     */
    fun log(message: () -> String) = log(LogLevel.DEBUG, null, message)

    fun d(message: () -> String) = log(LogLevel.DEBUG, null, message)

    fun debug(message: () -> String) = log(LogLevel.DEBUG, null, message)

    fun logDebug(message: () -> String) = log(LogLevel.DEBUG, null, message)

    fun info(message: () -> String) = log(LogLevel.INFO, null, message)

    fun warn(message: () -> String) = log(LogLevel.WARN, null, message)

    /**
     * throwable defaults to null, so error { ... } acts like logError, while e always needs the
     * throwable argument, even if it is null.
     */
    fun error(throwable: Throwable? = null, message: () -> String) = log(LogLevel.ERROR, throwable, message)

    fun e(throwable: Throwable?, message: () -> String) = log(LogLevel.ERROR, throwable, message)

    fun logError(message: () -> String) = log(LogLevel.ERROR, null, message)
}
