/*
 * Shows the offer info label and pads its container's bottom by the label height, only while the
 * fragment has a view.
 */
package ru.rustore.sdk.billingclient.invoicedetails

import android.view.View
import ru.rustore.sdk.billingclient.R

internal class ShowOfferInfoLabelIfAttached(
    private val fragment: InvoiceDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.view != null) {
            fragment.binding.offerInfoLabel.visibility = View.VISIBLE
            // setPadding sets all four sides, so the container's left, top and right padding
            // become zero.
            fragment.binding.offerInfoContainer.setPadding(
                0,
                0,
                0,
                fragment.resources.getDimensionPixelSize(R.dimen.paylib_offer_info_label_height)
            )
        }
    }
}
