/*
 * Each call paints the fragment binding's background view with the color passed in at
 * construction.
 */
package ru.rustore.sdk.billingclient.invoicedetails

internal class SetBackgroundColor(
    private val fragment: InvoiceDetailsFragment,
    private val backgroundColor: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.backgroundView.setBackgroundColor(backgroundColor)
    }
}
