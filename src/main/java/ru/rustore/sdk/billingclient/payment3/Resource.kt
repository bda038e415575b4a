/*
 * Represents a value as empty, loading, failed or loaded.
 */
package ru.rustore.sdk.billingclient.payment3

import ru.rustore.sdk.billingclient.errors.BillingException

sealed class Resource<out T> {
    object Empty : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    data class Error(val error: BillingException?) : Resource<Nothing>()
    /**
     * The T : Any bound keeps content non-null.
     */
    data class Content<T : Any>(val content: T) : Resource<T>()
}
