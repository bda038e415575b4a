package ru.rustore.sdk.billingclient.paymenterror

import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.Router
import ru.rustore.sdk.billingclient.parcel.BillingParcelable
import ru.rustore.sdk.billingclient.paylibstate.FinishCodeReceiver
import ru.rustore.sdk.billingclient.paylibstate.PaylibStateManager
import ru.rustore.sdk.billingclient.session.ClientProvider
import ru.rustore.sdk.billingclient.session.EventSourceProvider
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel

/**
 * config is public because TraceIdReducer reads isSandbox from it.
 */
internal class PaymentErrorViewModel(
    private val analytics: EventSourceProvider,
    private val finishCodeReceiver: FinishCodeReceiver,
    private val router: Router,
    private val paymentMethodProvider: ClientProvider,
    val config: PaylibConfig,
    private val paylibStateManager: PaylibStateManager,
) : BaseViewModel<PaymentErrorViewState>() {

    /**
     * These stay null until set from outside; nothing in this class assigns errorReason,
     * errorAction or screenStartParameters.
     */
    var errorReason: ErrorCategory? = null

    var errorAction: ErrorAction? = null
    var screenStartParameters: BillingParcelable? = null

    /**
     * No trace id is shown and sandbox is off until a TraceIdReducer is applied, whatever the
     * config says.
     */
    override fun createInitialState() = PaymentErrorViewState(
        traceId = null,
        isTraceIdVisible = false,
        isSandbox = false,
    )
}
