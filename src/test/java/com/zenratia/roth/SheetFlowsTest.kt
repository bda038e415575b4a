/*
 * Walks the payment sheet through its longer flows under the ru locale: mobile payment by phone
 * and SMS code, saving a new card, returning from a bank app by link, and every way of closing the
 * sheet. The Sheet extensions build on each other. pay finds a way in the invoice screen's list,
 * scrolls to it, selects it and presses pay, and smsCode uses pay for MOBILE to reach
 * SmsCodeFragment. returnLink and resume replay a bank app's return into MainActivity and then
 * into the single-top sheet. shown records only the screens created after it is called, and paid
 * marks the purchase PAID in BillingBackend.
 */
package com.zenratia.roth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenratia.roth.stubs.BillingBackend
import com.zenratia.roth.stubs.InvoiceBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.a2.CardSavingFragment
import ru.rustore.sdk.billingclient.confirmation.SmsCodeFragment
import ru.rustore.sdk.billingclient.connection.NetworkModule
import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragment as SuccessFragment
import ru.rustore.sdk.billingclient.factory.WebPaymentFragment as WebFragment
import ru.rustore.sdk.billingclient.injection.MobilePaymentFragment as MobileFragment
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment
import ru.rustore.sdk.billingclient.listeners.PaymentRouter
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragment
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.result.Result2
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class SheetFlowsTest {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Chooses [way] on the invoice screen (its widget, scrolled into view) and pays. */
    private fun Sheet.pay(way: PaymentWay) {
        val details = screen<InvoiceDetailsFragment>()
        val ways = details.binding.paymentWays
        // The way may not be in the adapter yet, and a list holder exists only once its row is
        // laid out, so until retries: find the index, scroll to it, then take the holder's view
        // once it exists.
        val item = until { ways.b.items.indexOf(way).takeIf { it >= 0 }?.let { ways.scrollToPosition(it); ways.findViewHolderForAdapterPosition(it)?.itemView } }
        item.performClick()
        until { item.findViewById<View>(R.id.widget_checkbox).takeIf { it.isSelected } }
        details.binding.payButton.performClick()
    }

    /** The mobile payment's SMS code screen, for phone +7 900 123-45-67. */
    private fun Sheet.smsCode(): View {
        pay(PaymentWay.MOBILE)
        val phone = screen<MobileFragment>().requireView()
        // The disclaimer is empty when the screen first appears, so its empty text is turned into
        // null and waited out.
        assertEquals("Оплата с баланса мобильного телефона. Оператор может взять комиссию.", until { phone.text(R.id.paylib_native_mobile_disclaimer).ifEmpty { null } })
        phone.findViewById<TextView>(R.id.paylib_native_mobile_phone).text = "+7 900 123-45-67"
        phone.findViewById<View>(R.id.paylib_native_mobile_continue).performClick()
        return screen<SmsCodeFragment>().requireView()
    }

    /** The purchase the sheet pays, as Dart lists it. */
    private fun Sheet.purchase() = ((main.get().flutterEngine!!.dartExecutor.binaryMessenger.call("roth/billing", "purchases") as Map<*, *>)["purchases"] as List<*>).last() as Map<*, *>

    /** The link the SberPay app returns to: the one the SDK gives it, with the outcome [state] added. */
    private fun Sheet.returnLink(state: String) = purchase().let { p ->
        Intent(Intent.ACTION_VIEW, Uri.parse(NetworkModule { null }.resolve("${BillingConfig.deeplinkScheme}://", BillingOptions(
            PaymentSourceState.ResolvedDeepLinkFull(p["invoiceId"] as String, p["purchaseId"] as String, "roth_premium", null, null, null), Result2.Ready.INSTANCE)) + "&state=$state"))
    }

    /** The sheet activity MainActivity's SDK started again gets that start (it is single top). */
    private fun Sheet.resume() = controller.newIntent(until { shadowOf(app).nextStartedActivity })

    /** The screens the sheet shows from now on, by class name. */
    private fun Sheet.shown() = ArrayList<String>().also { shown ->
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered recursively, so screens nested in the sheet's container are caught too;
            // each fragment's simple class name is added when its view is created.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { shown += f.javaClass.simpleName }
        }, true)
    }

    /** The test plays the bank: the purchase is paid. */
    private fun Sheet.paid() = BillingBackend.update(purchase()["purchaseId"] as String) { it.state = "PAID" }

    /** Runs [block] for a user who has no saved cards. */
    private fun <T> withoutSavedCards(block: () -> T): T {
        // The cards are copied before the list is cleared, and the finally block adds them back
        // even when block throws, so later Sheets still see them.
        val cards = InvoiceBackend.savedCards.toList()
        InvoiceBackend.savedCards.clear()
        return try { block() } finally { InvoiceBackend.savedCards += cards }
    }

    @Test
    fun mobilePaymentAsksPhoneThenSmsCode() {
        val sheet = Sheet()
        // The lifetime is set to zero before the phone screen sends the first code, so that code
        // is issued already without time to live.
        InvoiceBackend.smsTimeoutSeconds = 0
        val sms = sheet.smsCode()
        // Whole seconds: if the screen opened at second 1000, the wait below lasts until the clock
        // reads 1001.
        val opened = System.currentTimeMillis() / 1000
        assertEquals("Введите код из СМС, отправленного на номер +7 900 123-45-67", sms.text(R.id.paylib_native_sms_description))
        val code = sms.findViewById<TextView>(R.id.paylib_native_sms_code)
        val confirm = sms.findViewById<View>(R.id.paylib_native_sms_confirm)
        val resend = sms.findViewById<TextView>(R.id.paylib_native_sms_resend)
        // A code sent with no time to live has expired once a second passed; resending is offered at once.
        sheet.until { (System.currentTimeMillis() / 1000 > opened && resend.text == "Отправить код ещё раз").takeIf { it } }
        // The correct code entered after it expired must be refused with the expiry message.
        code.text = InvoiceBackend.SMS_CODE; confirm.performClick()
        assertEquals("Срок действия кода истёк", sheet.until { sms.text(R.id.paylib_native_sms_description).takeIf { "истёк" in it } })
        // Codes resent from now on live 60 s, so after the resend the label changes to a countdown
        // containing "через".
        InvoiceBackend.smsTimeoutSeconds = 60
        resend.performClick()
        sheet.until { resend.text.takeIf { "через" in it } }
        // A wrong code uses up one of the three attempts, as the message states.
        code.text = "000000"; confirm.performClick()
        assertEquals("Неверный код. Осталось 2 попытки из 3", sheet.until { sms.text(R.id.paylib_native_sms_description).takeIf { "Неверный" in it } })
        // The purchase is marked paid before the right code is confirmed, and shown starts after
        // that, so it lists only the screens that follow the confirmation.
        sheet.paid()
        val shown = sheet.shown()
        code.text = InvoiceBackend.SMS_CODE; confirm.performClick()
        assertEquals("Оплата прошла", sheet.screen<SuccessFragment>().requireView().text(R.id.paylib_native_success_title))
        assertEquals(listOf("PaymentFragment", "PaymentSuccessFragment"), shown)
    }

    @Test
    fun newCardPaymentOffersToSaveTheCard() {
        // Sheet is built and pays inside withoutSavedCards, so the user it loads has no saved
        // cards, and WEBPAY leads to CardSavingFragment; the cards are put back once pay has
        // returned.
        val sheet = withoutSavedCards { Sheet().apply { pay(PaymentWay.WEBPAY) } }
        val save = sheet.screen<CardSavingFragment>().requireView().findViewById<View>(R.id.paylib_native_card_saving_save)
        save.performClick()
        // One tap disables save, and the web screen that follows must carry isCardShouldBeSaved
        // true in its start parameters.
        assertFalse(save.isEnabled)
        assertTrue((sheet.screen<WebFragment>().requireArguments().get(PaymentRouter.SCREEN_PARAMETERS) as WebScreenStartParams).isCardShouldBeSaved)
    }

    @Test
    fun returnLinkShowsItsOutcome() {
        val sheet = Sheet()
        // The return link reads the purchase through Dart, so the invoice screen is waited for
        // first.
        sheet.screen<InvoiceDetailsFragment>()
        val shown = sheet.shown()
        // The cancel link goes to the running MainActivity as a new intent, then resume hands the
        // sheet the activity start that follows.
        sheet.main.newIntent(sheet.returnLink("cancel"))
        sheet.resume()
        assertEquals("Оплата отменена", sheet.screen<PaymentErrorFragment>().requireView().text(R.id.paylib_native_error_message))
        sheet.paid()
        // The success link goes instead to a newly built MainActivity that has the link as its
        // launch intent, so both ways of delivery are covered.
        Robolectric.buildActivity(MainActivity::class.java, sheet.returnLink("success")).setup()
        sheet.resume()
        sheet.screen<SuccessFragment>()
        // Each return shows DeeplinkResultFragment first; only the paid return passes through
        // PaymentFragment to success.
        assertEquals(listOf("DeeplinkResultFragment", "PaymentErrorFragment", "DeeplinkResultFragment", "PaymentFragment", "PaymentSuccessFragment"), shown)
    }

    @Test
    fun backAndCloseEndTheSheetWithItsCode() {
        // The ways to leave the sheet are system back, hiding the bottom sheet through its
        // behavior, the screen's close button, and the error screen's action button; the click
        // lambdas end in Unit so that all four share one type.
        val back = { s: Sheet -> s.activity.onBackPressedDispatcher.onBackPressed() }
        val hide = { s: Sheet -> BottomSheetBehavior.from(s.activity.findViewById<View>(R.id.paylib_native_sheet)).state = BottomSheetBehavior.STATE_HIDDEN }
        val close = { s: Sheet -> s.screen!!.requireView().findViewById<View>(R.id.close_button).performClick(); Unit }
        val act = { s: Sheet -> s.screen!!.requireView().findViewById<View>(R.id.paylib_native_error_action).performClick(); Unit }
        // Each factory builds a new Sheet and waits until it reaches its screen; offer again needs
        // a user without saved cards to reach CardSavingFragment.
        val details = { Sheet().apply { screen<InvoiceDetailsFragment>() } }
        val mobile = { Sheet().apply { pay(PaymentWay.MOBILE); screen<MobileFragment>() } }
        val sms = { Sheet().apply { smsCode() } }
        val error = { details().apply { main.newIntent(returnLink("cancel")); resume(); screen<PaymentErrorFragment>() } }
        val offer = { withoutSavedCards { Sheet().apply { pay(PaymentWay.WEBPAY); screen<CardSavingFragment>() } } }
        // Every pair of a screen and a way to leave must end with Dart receiving CLOSED_BY_USER
        // and the sheet activity finishing.
        listOf(details to back, details to hide, mobile to close, sms to back, error to act, offer to back, offer to hide).forEach { (reach, leave) ->
            val sheet = reach()
            leave(sheet)
            assertEquals("CLOSED_BY_USER", sheet.until { sheet.reply.takeIf { it != Unit } })
            assertTrue(sheet.activity.isFinishing)
        }
    }
}
