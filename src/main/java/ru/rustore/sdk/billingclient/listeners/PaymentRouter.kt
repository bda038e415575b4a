/*
 * Navigation for the payment sheet. Most methods map a request to a fragment class, or to a
 * fragment instance for the web screen, and swap it into R.id.fragment_container of the sheet's
 * fragment manager with the same fade animations. The sheet is looked up again from
 * sheetRepository on every call, so requests made while no SheetController is held are dropped.
 * Screen data travels in fragment arguments under SCREEN_PARAMETERS, or ERROR_ACTION for a retried
 * payment. close, onDismiss and hideSheet act on the sheet or its current screen instead.
 */
package ru.rustore.sdk.billingclient.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.a2.CardSavingFragment
import ru.rustore.sdk.billingclient.banks2.BanksFragment
import ru.rustore.sdk.billingclient.cardselection.CardsFragment
import ru.rustore.sdk.billingclient.confirmation.SmsCodeFragment
import ru.rustore.sdk.billingclient.deeplink.DeeplinkResultFragment
import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragment
import ru.rustore.sdk.billingclient.domain.PaymentSuccessFragmentParameters
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.factory.RequestFactory
import ru.rustore.sdk.billingclient.injection.MobilePaymentFragment
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment
import ru.rustore.sdk.billingclient.loading.LoadingFragment
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.mobileconfirmation.MobileConfirmationStartParams
import ru.rustore.sdk.billingclient.parcel.BillingParcelable
import ru.rustore.sdk.billingclient.payment4.PaymentFragment
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragment
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchase2.Analytics
import ru.rustore.sdk.billingclient.sheet.CloseFragmentLogMessage
import ru.rustore.sdk.billingclient.sheet.Repository
import ru.rustore.sdk.billingclient.sheet.SheetController
import ru.rustore.sdk.billingclient.subscriptionresult.SubscriptionResult
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

/**
 * Роутер формы: меняет экран в шторке, которую держит [sheetRepository], прячет и закрывает шторку.
 * Параметры экрана передаются в аргументах фрагмента под ключом [SCREEN_PARAMETERS].
 */
internal class PaymentRouter(
    private val sheetRepository: Repository,
    private val analytics: Analytics?,
    private val paylibStateManager: View2,
    private val requestFragmentFactory: RequestFactory,
    loggerFactory: LoggerResolver,
) : ResultListener {

    /**
     * Log entries are tagged "PaymentInteractor".
     */
    private val logger = loggerFactory.findLogger("PaymentInteractor")

    /**
     * Null when the reference is empty or holds something other than a SheetController.
     */
    private val sheet: SheetController?
        get() = sheetRepository.reference.get() as? SheetController

    /**
     * A non-null parameter object is wrapped under SCREEN_PARAMETERS. A null one gives the screen
     * no arguments.
     */
    private fun open(screen: Class<out Fragment>, parameters: Parcelable? = null) =
        open { replace(R.id.fragment_container, screen, parameters?.let { bundleOf(SCREEN_PARAMETERS to it) }) }

    /**
     * Takes a ready Bundle as is. Callers use it when they build the arguments themselves, such as
     * the ERROR_ACTION bundle.
     */
    private fun open(screen: Class<out Fragment>, arguments: Bundle?) =
        open { replace(R.id.fragment_container, screen, arguments) }

    private fun open(replace: androidx.fragment.app.FragmentTransaction.() -> Unit) {
        // Without a sheet or fragment manager, the navigation is skipped silently.
        val manager = sheet?.fragmentManager ?: return
        try {
            manager.beginTransaction()
                .setCustomAnimations(R.anim.paylib_native_fade_in_move_up, R.anim.paylib_native_fade_out)
                .apply(replace)
                .commit()
        } catch (e: IllegalStateException) {
            // commit() throws IllegalStateException once the manager has saved its state, for
            // example after the activity is stopped. The error is logged and the current screen
            // stays.
            logger.error(e, CloseFragmentLogMessage(e))
        }
    }

    /** Закрывает форму. */
    override fun close() {
        sheet?.dismiss()
    }

    /**
     * Same effect as close().
     */
    override fun onDismiss() {
        sheet?.dismiss()
    }

    /** Прячет форму, пока открыто приложение банка; после возврата её показывает экран результата. */
    override fun hideSheet() {
        // Only the current screen's view is made invisible, and the sheet itself stays. Nothing
        // happens when there is no current screen or view.
        sheet?.fragmentManager?.findFragmentById(R.id.fragment_container)?.view?.visibility = android.view.View.INVISIBLE
    }

    override fun onHide() = hideSheet()

    /** Без экрана — детали счёта; [ScreenType.INVOICE_DETAILS] — предложение сохранить карту; [ScreenType.CARDS] — карты. */
    override fun openScreen(screenType: ScreenType?) = when (screenType) {
        null -> open(InvoiceDetailsFragment::class.java)
        ScreenType.INVOICE_DETAILS -> open(CardSavingFragment::class.java)
        ScreenType.CARDS -> open(CardsFragment::class.java)
    }

    /** Оплата сохранённой картой. */
    override fun openCards() = open(CardsFragment::class.java)

    override fun onWebScreen(webScreenStartParams: WebScreenStartParams) {
        // The web screen comes as an instance from requestFragmentFactory, so its arguments are
        // set here before the transaction. The cast fails if the factory returns something else.
        val fragment = requestFragmentFactory.get() as Fragment
        fragment.arguments = bundleOf(SCREEN_PARAMETERS to webScreenStartParams)
        open { replace(R.id.fragment_container, fragment) }
    }

    override fun navigate(mobileConfirmationStartParams: MobileConfirmationStartParams) =
        open(SmsCodeFragment::class.java, mobileConfirmationStartParams)

    override fun navigate(paymentErrorFragmentParameters: PaymentErrorFragmentParameters) =
        open(PaymentErrorFragment::class.java, paymentErrorFragmentParameters)

    override fun navigate(paymentSuccessFragmentParameters: PaymentSuccessFragmentParameters) =
        open(PaymentSuccessFragment::class.java, paymentSuccessFragmentParameters)

    /** Оплата уже проведена (например, подтверждена кодом из смс): экран оплаты только ждёт её статуса. */
    override fun onFinished(success: Boolean, bundle: Bundle?) =
        if (success) openPaymentWithAction(ErrorKind.CheckPaymentStatus) else open(PaymentFragment::class.java, bundle)

    /**
     * Same screen as openPaymentWithAction, but with the caller's bundle instead of an
     * ERROR_ACTION entry.
     */
    override fun openPayment(bundle: Bundle?) = open(PaymentFragment::class.java, bundle)

    /** Повтор оплаты с действием экрана ошибки. */
    override fun openPaymentWithAction(errorKind: ErrorKind) = open(PaymentFragment::class.java, bundleOf(ERROR_ACTION to errorKind))

    /** Возврат из приложения банка: экран результата. */
    override fun openDeeplinkResult(bundle: Bundle?) = open(DeeplinkResultFragment::class.java, bundle)

    /** Список банков СБП. */
    override fun openBanks(bundle: Bundle?) = open(BanksFragment::class.java, bundle)

    override fun openLoading() = open(LoadingFragment::class.java)

    /** Оплата с баланса телефона. */
    override fun openMobilePayment(subscriptionResult: SubscriptionResult?) = open(MobilePaymentFragment::class.java)

    /** Действие кнопки экрана ошибки: экран [ErrorAction.nextScreen] или закрытие формы. */
    override fun handleErrorAction(errorAction: ErrorAction, billingParcelable: BillingParcelable?) = when (errorAction.nextScreen) {
        RouteType.NONE -> close()
        RouteType.LOADING -> openLoading()
        // Same target as openScreen(null), which is the invoice details screen.
        RouteType.INVOICE_DETAILS -> openScreen(null)
        RouteType.CARDS -> openCards()
        // BANKS and DEEPLINK_RESULT wrap billingParcelable under SCREEN_PARAMETERS. Without it,
        // the screen opens with no arguments.
        RouteType.BANKS -> openBanks(billingParcelable?.let { bundleOf(SCREEN_PARAMETERS to it) })
        // actionButtonStyle is passed on as the ErrorKind stored under ERROR_ACTION.
        RouteType.PAYMENT -> openPaymentWithAction(errorAction.actionButtonStyle)
        RouteType.DEEPLINK_RESULT -> openDeeplinkResult(billingParcelable?.let { bundleOf(SCREEN_PARAMETERS to it) })
    }

    companion object {
        /**
         * Argument keys shared with the opened screens, which must read their data under the same
         * strings.
         */
        const val SCREEN_PARAMETERS = "SCREEN_PARAMETERS"
        const val ERROR_ACTION = "ERROR_ACTION"
    }
}
