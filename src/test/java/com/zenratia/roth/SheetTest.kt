/*
 * Covers the two basic endings of a purchase. Paying while the purchase is still unpaid ends on
 * the error screen, with no answer to Dart. A purchase marked PAID in BillingBackend reaches the
 * success screen and reads PAID through roth/billing purchaseInfo. After Done, Dart receives
 * SUCCESSFUL_PAYMENT. invoiceDetails waits until the invoice is fully drawn, so that the asserts
 * read the final texts.
 */
package com.zenratia.roth

import android.widget.Button
import android.widget.TextView
import com.zenratia.roth.stubs.BillingBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragment
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragment

/** A purchase through the payment sheet: loading creates the purchase and loads its invoice, invoice details, paying. */
@RunWith(RobolectricTestRunner::class)
class SheetTest {
    /** Invoice details once the invoice is loaded: its header, payment ways and pay button. */
    private fun Sheet.invoiceDetails(): InvoiceDetailsFragment {
        val invoice = screen<InvoiceDetailsFragment>()
        // The wait needs both a shown pay button and a non-null source icon before the header
        // texts are read.
        until { invoice.binding.payButton.takeIf { it.isShown && invoice.binding.header.sourceIcon.drawable != null } }
        return invoice
    }

    @Test
    fun unpaidPaymentEndsOnThePaymentError() {
        val sheet = Sheet()
        val b = sheet.invoiceDetails().binding
        assertEquals("Премиум", b.header.title.text.toString())
        assertEquals("299 ₽", b.header.paymentAmount.text.toString())
        assertTrue(b.paymentWays.isShown && b.paymentWays.childCount > 0)
        assertEquals("Оплатить 299 ₽", b.payButton.text.toString())
        // The purchase was never marked PAID, so this payment fails.
        b.payButton.performClick()
        val error = sheet.screen<PaymentErrorFragment>().requireView()
        assertEquals("Оплата не прошла", error.findViewById<TextView>(R.id.paylib_native_error_title).text.toString())
        assertEquals(listOf("Не удалось выполнить оплату", "Повторить"),
            listOf(R.id.paylib_native_error_message, R.id.paylib_native_error_action).map { error.findViewById<TextView>(it).text.toString() })
        // reply is still Unit: the error screen keeps the sheet open without answering Dart.
        assertEquals(Unit, sheet.reply)
    }

    @Test
    fun paidInvoiceReachesSuccessAndThePurchaseReadsPaid() {
        val sheet = Sheet()
        val pay = sheet.invoiceDetails().binding.payButton
        val dart = sheet.main.get().flutterEngine!!.dartExecutor.binaryMessenger
        // Takes the last listed purchase whose productId is roth_premium and keeps its purchaseId.
        val id = ((dart.call("roth/billing", "purchases") as Map<*, *>)["purchases"] as List<*>)
            .map { it as Map<*, *> }.last { it["productId"] == "roth_premium" }["purchaseId"] as String
        // The purchase is marked PAID before pay is pressed, so the payment ends in success.
        BillingBackend.update(id) { it.state = "PAID" }
        pay.performClick()
        val success = sheet.screen<PaymentSuccessFragment>().requireView()
        assertEquals("PAID", ((dart.call("roth/billing", "purchaseInfo", mapOf("id" to id)) as Map<*, *>)["purchase"] as Map<*, *>)["purchaseState"])
        success.findViewById<Button>(R.id.paylib_native_success_done).performClick()
        // The Done button closes the sheet, and only then does Dart get the finish code.
        assertEquals("SUCCESSFUL_PAYMENT", sheet.until { sheet.reply.takeIf { it != Unit } })
    }
}
