package ru.rustore.sdk.billingclient.state

/**
 * Exposes the Throwable that describes a failure.
 */
interface ErrorProvider {
    val cause: Throwable?
}
