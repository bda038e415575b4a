/*
 * Drives the payment sheet through each payment way: saved cards, a new card on the web page, the
 * SBP bank list, and the two bank app widgets. Each test starts from a new Sheet, which opens the
 * sheet through Dart's purchase call. The private extensions use Sheet.until to wait for the
 * invoice screen's ways list. From there they pick a widget by class and press pay, or tap the
 * card way until CardsFragment opens. The bank app tests end in opened, which reads the next
 * started VIEW intent and checks its return link, then checks that the sheet is still open and
 * Dart has no reply.
 */
package com.zenratia.roth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenratia.roth.host.Hosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation.PaymentItemView
import ru.rustore.sdk.billingclient.app.TBankWidgetView
import ru.rustore.sdk.billingclient.banks2.BanksFragment
import ru.rustore.sdk.billingclient.cardselection.CardsFragment
import ru.rustore.sdk.billingclient.factory.WebPaymentFragment as WebFragment
import ru.rustore.sdk.billingclient.invoice.SbolPayWidget
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragment
import ru.rustore.sdk.billingclient.processing.SbpWidgetView

/**
 * The h2000dp qualifier gives a screen tall enough that widget can read every way straight from
 * the list's children, with no scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PaymentWaysTest {
    /** The invoice screen's widget of class [T] in its shown payment ways list, which the tall screen shows whole. */
    private inline fun <reified T : View> Sheet.widget(): T = until {
        (screen as? InvoiceDetailsFragment)?.binding?.paymentWays?.takeIf { it.isShown }?.let { ways ->
            (0 until ways.childCount).map(ways::getChildAt).filterIsInstance<T>().firstOrNull()
        }
    }

    /** Selects the way of widget [T] and presses the pay button. */
    private inline fun <reified T : View> Sheet.pay() {
        // The checkbox becomes selected only after the click has been handled, so the next line
        // waits for it before pay is pressed.
        val way = widget<T>().apply { performClick() }
        until { way.findViewById<View>(R.id.widget_checkbox).takeIf { it.isSelected } }
        screen<InvoiceDetailsFragment>().binding.payButton.performClick()
    }

    /** The saved cards screen: a tap on the card way selects it, a tap on the selected card way opens the cards. */
    private fun Sheet.cards(): View {
        val card = widget<PaymentItemView>()
        val mark = card.findViewById<View>(R.id.widget_checkbox)
        // The first tap only selects the card way, and a tap on the selected way opens
        // CardsFragment, so the selecting tap is skipped when the way starts out selected.
        if (!mark.isSelected) { card.performClick(); until { mark.takeIf { it.isSelected } } }
        card.performClick()
        return screen<CardsFragment>().requireView()
    }

    /** The bank app link opened with [scheme]; its parameter [back] is the return link to this app, for payment way [mode]. */
    private fun Sheet.opened(scheme: String, back: String, mode: String) {
        // until polls the shadow application's started activities for up to 20 s; the first one
        // must be a VIEW intent, and its data is required to be non-null.
        val link = until { shadowOf(app).nextStartedActivity }.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data!!
        assertEquals(scheme, link.scheme)
        // The name of the return parameter differs by way: the callers pass back for SbpWidgetView
        // and TBankWidgetView, and backUrl for SbolPayWidget.
        val ret = Uri.parse(link.getQueryParameter(back))
        // The return link must use the app's deeplink scheme and name the way in paylib_mode, e.g.
        // sbp, sberpay or tpay.
        assertEquals(BillingConfig.deeplinkScheme to mode, ret.scheme to ret.getQueryParameter("paylib_mode"))
        // Hidden while the bank app pays, neither closed nor answered.
        until { screen?.view?.takeIf { it.visibility == View.INVISIBLE } }
        assertFalse(activity.isFinishing)
        // Sheet.reply stays Unit until Dart's purchase call gets its result, so Unit here means
        // the sheet has not answered yet.
        assertEquals(Unit, reply)
    }

    @Test
    fun savedCardsMarkTheChosenOneAndPayWithIt() {
        val sheet = Sheet()
        val screens = ArrayList<String>()
        // The callbacks are registered recursively (true) because the screens are child fragments
        // inside the sheet's content fragment; every view created from this point on is recorded.
        sheet.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) { screens += f.javaClass.simpleName }
        }, true)
        val cards = sheet.cards()
        val list = cards.findViewById<ViewGroup>(R.id.paylib_native_cards_list)
        // Each row becomes "title, subtitle, selected", so a single assertion checks the order,
        // the texts and which card carries the mark.
        val shown = { (0 until list.childCount).map { (list.getChildAt(it) as PaymentItemView).binding.run { "${titleView.text}, ${subtitleView.text}, ${checkBox.isSelected}" } } }
        assertEquals(listOf("МИР 2200 •••• •••• 1234, Тестовый банк, true", "VISA 4276 •••• •••• 5678, Тестовый банк, false"),
            sheet.until { shown().ifEmpty { null } })
        assertEquals(View.VISIBLE, cards.findViewById<View>(R.id.paylib_native_cards_save).visibility)
        // The mark moves after the tap has been handled, so the next line waits until the second
        // row is selected and the first is not.
        list.getChildAt(1).performClick()
        sheet.until { shown().takeIf { it[1].endsWith("true") && it[0].endsWith("false") } }
        cards.findViewById<View>(R.id.paylib_native_cards_pay).performClick()
        // The purchase was never marked PAID, so paying with the chosen card ends on the error
        // screen.
        assertEquals("Оплата не прошла", sheet.screen<PaymentErrorFragment>().requireView().findViewById<TextView>(R.id.paylib_native_error_title).text)
        // dropWhile discards the screens created before the cards list, such as the invoice
        // screen, so only the order from CardsFragment on is compared.
        assertEquals(listOf("CardsFragment", "PaymentFragment", "PaymentErrorFragment"), screens.dropWhile { it != "CardsFragment" })
        assertEquals(Unit, sheet.reply)
    }

    @Test
    fun newCardPaysOnTheBankPageAndClosing() {
        val sheet = Sheet()
        sheet.cards().findViewById<View>(R.id.paylib_native_cards_new).performClick()
        val web = sheet.screen<WebFragment>().requireView()
        val page = sheet.until { shadowOf(web.findViewById<WebView>(R.id.paylib_native_web_view)).lastLoadedUrl }
        // Only the part before the last slash is compared, so whatever follows /form/ is ignored;
        // the expected host comes from the billing.host system property.
        assertEquals(System.getProperty("billing.host") + "/form/", page.substringBeforeLast('/') + "/")
        web.findViewById<View>(R.id.paylib_native_web_close).performClick()
        // Closing the web page ends the sheet, and Dart receives CLOSED_BY_USER; until waits for
        // reply to change from Unit.
        assertEquals("CLOSED_BY_USER", sheet.until { sheet.reply.takeIf { it != Unit } })
    }

    @Test
    fun sbpBanksInstalledFirstAndOpened() {
        // The third argument is the same string that the test later expects as the scheme of the
        // opened bank link.
        Hosts.installApp(RuntimeEnvironment.getApplication(), "ru.example.secondbank", "bank100000000222")
        val sheet = Sheet()
        sheet.pay<SbpWidgetView>()
        val list = sheet.screen<BanksFragment>().requireView().findViewById<ViewGroup>(R.id.paylib_native_banks_list)
        val rows = sheet.until { (0 until list.childCount).map(list::getChildAt).ifEmpty { null } }
        // Each row reads as title, enabled and divider shown; the expected order puts the bank
        // given to Hosts.installApp first, and the bank without an app last and disabled.
        assertEquals(listOf("Второй банк true false", "Тестовый банк false true", "Банк без приложения false false"), rows.map {
            "${it.findViewById<TextView>(R.id.tv_title).text} ${it.isEnabled} ${it.findViewById<View>(R.id.paylib_native_bank_divider).isShown}"
        })
        rows[0].performClick()
        sheet.opened("bank100000000222", "back", "sbp")
    }

    @Test
    fun sberPayAndTBankOpenTheirAppsAndWait() {
        Hosts.installApp(RuntimeEnvironment.getApplication(), "ru.sberbankmobile", "sberpay")
        // Each way gets its own Sheet, because opened leaves its sheet hidden but still running.
        Sheet().run { pay<SbolPayWidget>(); opened("sberpay", "backUrl", "sberpay") }
        Sheet().run { pay<TBankWidgetView>(); opened("tinkoffbank", "back", "tpay") }
    }
}
