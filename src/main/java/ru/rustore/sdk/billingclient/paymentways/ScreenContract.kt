/*
 * Gives the payment-ways screen one handler per payment widget, the list of ways with their
 * selection, a flow of the selected way's index and a start call, on top of PaymentWaysController.
 */
package ru.rustore.sdk.billingclient.paymentways

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.animation.CardPayWidgetHandler
import ru.rustore.sdk.billingclient.app.Logger
import ru.rustore.sdk.billingclient.factories.WidgetViewModel
import ru.rustore.sdk.billingclient.invoice.SbolPayController
import ru.rustore.sdk.billingclient.items.PaymentWayItem
import ru.rustore.sdk.billingclient.payment.WebPaymentPresenter
import ru.rustore.sdk.billingclient.processing.SbpWidgetHandler

internal interface ScreenContract : PaymentWaysController {

    val mobileWidget: WidgetViewModel

    fun onStart()

    val cardWidget: CardPayWidgetHandler

    val webPayWidget: WebPaymentPresenter

    /**
     * A StateFlow keeps only the latest list, so a slow collector may miss intermediate lists.
     */
    val stateFlow: MutableStateFlow<List<PaymentWayItem>>

    /**
     * Index of the selected way, for the list to bring it into view.
     */
    val events2: MutableSharedFlow<Int>

    val sbolPayWidget: SbolPayController

    val tBankWidget: Logger

    val bistroWidget: SbpWidgetHandler
}
