/*
 * Hides the offer info label with View.GONE, but only while the fragment still has a view;
 * otherwise the call does nothing.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import android.view.View

internal class HideOfferInfoLabelIfAttached(
    private val fragment: InvoiceDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.view != null) {
            fragment.binding.offerInfoLabel.visibility = View.GONE
        }
    }
}
