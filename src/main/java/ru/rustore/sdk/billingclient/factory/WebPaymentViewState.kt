/*
 * Immutable snapshot of the web payment screen; reducers produce new states through copy().
 */
package ru.rustore.sdk.billingclient.factory

data class WebPaymentViewState internal constructor(
    val webPaymentState: WebPaymentState,
    val actionLink: String?,
    val isSandbox: Boolean
)
