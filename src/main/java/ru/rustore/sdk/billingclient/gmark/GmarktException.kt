/*
 * Base unchecked exception for this package's errors; GmarktError extends it.
 */
package ru.rustore.sdk.billingclient.gmark

internal open class GmarktException(message: String) : RuntimeException(message)
