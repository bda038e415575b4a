/*
 * Holds one immutable snapshot of the payment screen: the payment Resource, an optional invoice,
 * the brand-loading and sandbox flags, and a loading message. hashCode and toString are written by
 * hand so that both include a fixed showCards=false entry.
 */
package ru.rustore.sdk.billingclient.payment4

import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.payment3.Resource

internal data class PaymentViewState(
    public val paymentState: Resource<*>,
    public val invoice: InvoiceVO?,
    public val needToLoadBrandInfo: Boolean,
    public val isSandbox: Boolean,
    public val loadingUserMessage: String?
) {
    // showCards is always false, so it adds nothing to the hash but an extra factor of 31
    public override fun hashCode(): Int {
        // Worked case: if paymentState hashes to 1 and every other field is null or false, the
        // result is 1*31*961*31*31 = 28629151. Larger hashes wrap around in Int arithmetic.
        var result = paymentState.hashCode() * 31
        result = (result + (invoice?.hashCode() ?: 0)) * 961
        result = (result + if (needToLoadBrandInfo) 1 else 0) * 31
        result = (result + if (isSandbox) 1 else 0) * 31
        return result + (loadingUserMessage?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return buildString {
            val paymentState = this@PaymentViewState.paymentState
            val invoice = this@PaymentViewState.invoice
            val needToLoadBrandInfo = this@PaymentViewState.needToLoadBrandInfo
            val isSandbox = this@PaymentViewState.isSandbox
            val loadingUserMessage = this@PaymentViewState.loadingUserMessage
            // The inner builder writes everything up to the loading message, and the outer one
            // adds the closing ')'. Null fields print as "null", for example invoice=null.
            val builder = buildString {
                val sb =
                    append("PaymentViewState(paymentState=").append(paymentState)
                        .append(", invoice=").append(invoice).append(", showCards=false, needToLoadBrandInfo=").append(needToLoadBrandInfo).append(", isSandbox=").append(isSandbox).append(", loadingUserMessage=")
                sb.append(loadingUserMessage)
            }
            append(builder).append(')')
        }
    }
}
