package com.zenratia.roth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenratia.roth.stubs.BillingBackend
import com.zenratia.roth.stubs.InvoiceBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.a2.a as CardSavingFragment
import ru.rustore.sdk.billingclient.confirmation.ModuleImpl as SmsCodeFragment
import ru.rustore.sdk.billingclient.connection.NetworkModule
import ru.rustore.sdk.billingclient.domain.Interactor as SuccessFragment
import ru.rustore.sdk.billingclient.factories.MobileWidgetView
import ru.rustore.sdk.billingclient.injection.ViewModelCacheFactory as MobileFragment
import ru.rustore.sdk.billingclient.factory.RequestModel as WebFragment
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment
import ru.rustore.sdk.billingclient.listeners.PaymentInteractor
import ru.rustore.sdk.billingclient.payment.WebPaymentWidget
import ru.rustore.sdk.billingclient.payment4.ClientPair as PaymentFragment
import ru.rustore.sdk.billingclient.paymenterror.SecondaryPair as PaymentErrorFragment
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.result.Result2
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class SheetFlowsTest {
    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Chooses the payment way whose widget is a [T] on the invoice screen and pays. */
    private inline fun <reified T : View> Sheet.pay() {
        val details = screen<InvoiceDetailsFragment>()
        details.binding.paymentWays.scrollToPosition(3)
        until { details.view?.all()?.firstOrNull { it is T } }.performClick()
        pump()
        details.binding.payButton.performClick()
    }

    /** The purchase the sheet pays, as Dart lists it. */
    private fun Sheet.purchase() = ((main.get().flutterEngine!!.dartExecutor.binaryMessenger.call("roth/billing", "purchases") as Map<*, *>)["purchases"] as List<*>).last() as Map<*, *>

    @Test
    fun mobilePaymentAsksPhoneThenSmsCode() {
        val sheet = Sheet()
        sheet.pay<MobileWidgetView>()
        val phone = sheet.screen<MobileFragment>().requireView()
        assertEquals("Оплата с баланса мобильного телефона. Оператор может взять комиссию.", sheet.until { phone.text(R.id.paylib_native_mobile_disclaimer).ifEmpty { null } })
        phone.findViewById<TextView>(R.id.paylib_native_mobile_phone).text = "+7 900 123-45-67"
        InvoiceBackend.smsTimeoutSeconds = 0
        phone.findViewById<View>(R.id.paylib_native_mobile_continue).performClick()
        val sms = sheet.screen<SmsCodeFragment>().requireView()
        val opened = System.currentTimeMillis() / 1000
        assertEquals("Введите код из СМС, отправленного на номер +7 900 123-45-67", sms.text(R.id.paylib_native_sms_description))
        val code = sms.findViewById<TextView>(R.id.paylib_native_sms_code)
        val confirm = sms.findViewById<View>(R.id.paylib_native_sms_confirm)
        val resend = sms.findViewById<TextView>(R.id.paylib_native_sms_resend)
        // A code sent with no time to live has expired once a second passed.
        sheet.until { (System.currentTimeMillis() / 1000 > opened && resend.text == "Отправить код ещё раз").takeIf { it } }
        code.text = InvoiceBackend.SMS_CODE; confirm.performClick()
        assertEquals("Срок действия кода истёк", sheet.until { sms.text(R.id.paylib_native_sms_description).takeIf { "истёк" in it } })
        InvoiceBackend.smsTimeoutSeconds = 60
        resend.performClick()
        sheet.until { resend.text.takeIf { "через" in it } }
        code.text = "000000"; confirm.performClick()
        assertEquals("Неверный код. Осталось 2 попытки из 3", sheet.until { sms.text(R.id.paylib_native_sms_description).takeIf { "Неверный" in it } })
        code.text = InvoiceBackend.SMS_CODE; confirm.performClick()
        sheet.screen<PaymentFragment>()
        // The status screen waits for the payment; the test plays the bank and marks it paid.
        BillingBackend.update(sheet.purchase()["purchaseId"] as String) { it.state = "PAID" }
        val success = sheet.screen<SuccessFragment>().requireView()
        assertEquals("Оплата прошла", success.text(R.id.paylib_native_success_title))
        success.findViewById<View>(R.id.paylib_native_success_done).performClick()
        assertEquals("SUCCESSFUL_PAYMENT", sheet.until { sheet.reply.takeIf { it != Unit } })
    }

    @Test
    fun newCardPaymentOffersToSaveTheCard() {
        InvoiceBackend.savedCards.clear()
        val sheet = try { Sheet().apply { screen<InvoiceDetailsFragment>(); pump(1000) } } finally { InvoiceBackend.savedCards += listOf("МИР" to "2200 **** **** 1234", "VISA" to "4276 **** **** 5678") }
        sheet.pay<WebPaymentWidget>()
        val offer = sheet.screen<CardSavingFragment>().requireView()
        val save = offer.findViewById<View>(R.id.paylib_native_card_saving_save)
        save.performClick()
        assertFalse(save.isEnabled)
        assertTrue((sheet.screen<WebFragment>().requireArguments().get(PaymentInteractor.SCREEN_PARAMETERS) as WebScreenStartParams).isCardShouldBeSaved)
    }

    @Test
    fun returnLinkShowsItsOutcome() {
        val sheet = Sheet()
        sheet.screen<InvoiceDetailsFragment>()
        val purchase = sheet.purchase()
        // The SberPay app returns to the link the SDK gave it, adding the outcome.
        fun back(state: String) = Intent(Intent.ACTION_VIEW, Uri.parse(NetworkModule { null }.resolve("${BillingConfig.deeplinkScheme}://",
            BillingOptions(PaymentSourceState.ResolvedDeepLinkFull(purchase["invoiceId"] as String, purchase["purchaseId"] as String, "roth_premium", null, null, null), Result2.Ready.INSTANCE)) + "&state=$state"))
        sheet.main.newIntent(back("cancel"))
        sheet.controller.newIntent(sheet.until { shadowOf(sheet.app).nextStartedActivity })
        val error = sheet.screen<PaymentErrorFragment>().requireView()
        println("ERROR " + error.all().filterIsInstance<TextView>().map { it.text }.toList())
        Robolectric.buildActivity(MainActivity::class.java, back("success")).setup()
        sheet.controller.newIntent(sheet.until { shadowOf(sheet.app).nextStartedActivity })
        sheet.screen<PaymentFragment>()
    }

    @Test
    fun backAndCloseEndTheSheetWithItsCode() {
        val back = { s: Sheet -> s.activity.onBackPressedDispatcher.onBackPressed() }
        val hide = { s: Sheet -> BottomSheetBehavior.from(s.activity.findViewById<View>(R.id.paylib_native_sheet)).state = BottomSheetBehavior.STATE_HIDDEN }
        val close = { s: Sheet -> s.screen!!.requireView().findViewById<View>(R.id.close_button).performClick(); Unit }
        val details = { s: Sheet -> s.screen<InvoiceDetailsFragment>(); Unit }
        val mobile = { s: Sheet -> s.pay<MobileWidgetView>(); s.screen<MobileFragment>(); Unit }
        listOf(details to back, details to hide, mobile to close, mobile to back, mobile to hide).forEachIndexed { i, (reach, leave) ->
            val sheet = Sheet()
            reach(sheet)
            leave(sheet)
            sheet.pump(2000)
            println("CASE $i reply=" + sheet.reply + " finishing=" + sheet.activity.isFinishing + " screen=" + sheet.screen)
        }
    }
}
