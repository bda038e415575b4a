/*
 * Parcelable input for the payment error screen: optional title, a message carrying the trace id,
 * the action, whether cancelling is offered (true by default), the error reason and optional start
 * parameters.
 */
package ru.rustore.sdk.billingclient.paymenterror

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.parcel.BillingParcelable

@Parcelize
internal data class PaymentErrorFragmentParameters(
    val errorTitle: ErrorTitle? = null,
    val errorMessage: ErrorInfo,
    val errorAction: ErrorAction,
    val errorCancellationAvailable: Boolean = true,
    val errorReason: ErrorCategory,
    val screenStartParameters: BillingParcelable? = null
) : Parcelable
