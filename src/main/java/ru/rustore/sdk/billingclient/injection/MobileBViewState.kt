/*
 * An immutable snapshot of the phone-entry screen. MobileBViewModel and PaymentResultHandler
 * replace it through copy inside state.update.
 */
package ru.rustore.sdk.billingclient.injection

internal data class MobileBViewState(
    val disclaimerText: String?,
    val errorText: String?,
    val isContinueAvailable: Boolean,
    val isLoading: Boolean,
    val isSandbox: Boolean,
)
