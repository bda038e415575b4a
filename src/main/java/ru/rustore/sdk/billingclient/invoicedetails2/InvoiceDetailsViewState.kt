/*
 * Immutable state of the invoice details screen. InvoiceDetailsReducer builds every instance as a
 * copy of one base. PaymentButton pairs an ErrorKind action with a style value.
 */
package ru.rustore.sdk.billingclient.invoicedetails2

import com.sdkit.paylib.paylibnative.ui.common.view.a
import ru.rustore.sdk.billingclient.errors.ErrorKind

internal data class InvoiceDetailsViewState(
    val invoice: InvoiceVO?,
    val paymentButton: PaymentButton?,
    val invoiceDetailsVisible: Boolean,
    val loadingViewVisible: Boolean,
    val paymentWaysVisible: Boolean,
    val needToLoadBrandInfo: Boolean,
    val isSandbox: Boolean,
    val offerInfoVisible: Boolean
) {
    data class PaymentButton(
        val action: ErrorKind,
        val style: a
    )
}
