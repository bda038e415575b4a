/*
 * Tracks the state of one payment flow as an immutable PaylibState value held in a single field,
 * replacing it on each event instead of changing it in place. startProductPurchase sets a
 * finishing flow state and starts the injected controller. The update methods move to invoice,
 * order, completion or error variants, keeping the current branch's arguments. clear resets the
 * state and stops the controller. Updates that arrive in a state that cannot take them are logged
 * as warnings, and the state is left unchanged.
 */
package ru.rustore.sdk.billingclient.presentation

import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment3.PaymentCompletion
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.status.Source

internal class PaylibStateManagerImpl(
    loggerFactory: LoggerResolver,
    private val paylibLongPollingStateManager: Controller,
): View2 {
    private val logger = loggerFactory.findLogger("PaylibStateManagerImpl")

    /**
     * Volatile makes each state assigned on one thread visible to readers on other threads. Every
     * update method reads the current value and writes a replacement.
     */
    @Volatile
    internal var state: PaylibState = PaylibState.InitialState

    override fun getPaylibState() = state

    /**
     * Branch order matters here. The specific ProcessingState subtypes are checked first, so any
     * other ProcessingState yields "". Any PurchaseFlowState returns its product id, so a flow for
     * product "p1" gives "p1".
     */
    override fun getPurchaseId(): String = when (val current = state) {
        is PaylibState.ProcessingState.InvoiceState -> current.purchaseId
        is PaylibState.ProcessingState.PurchaseState -> current.purchaseId
        is PaylibState.ProcessingState.ErrorState -> current.purchaseId ?: ""
        is PaylibState.ProcessingState -> ""
        is PaylibState.PurchaseFlowState -> current.purchaseFlowProductArgs.productId
        is PaylibState.FinishingState.FlowState -> ""
        is PaylibState.FinishingState.InvoiceState -> current.purchaseId
        is PaylibState.FinishingState.FinishingReasonState -> current.purchaseId
        is PaylibState.FinishingState.ErrorState -> current.purchaseId ?: ""
        is PaylibState.CancelledState -> ""
        is PaylibState.InitialState -> ""
        is PaylibState.FailedState -> ""
    }

    override fun startProductPurchase(flowArgs: PaylibState.FinishingState.FlowArgs) {
        // Replaces whatever state was held, including one from an unfinished flow, with a
        // FlowState holding the given arguments, then starts the controller that clear stops.
        state = PaylibState.FinishingState.FlowState(flowArgs)

        paylibLongPollingStateManager.start()
    }

    override fun updateWithProductPurchase(invoiceId: String, purchaseId: String) {
        // Each active branch moves to its own InvoiceState and carries over that branch's
        // arguments. For example, a FinishingState.FlowState becomes FinishingState.InvoiceState
        // with the new invoice and purchase ids and the same flow arguments. Calling it again only
        // replaces the ids.
        state = when (val current = state) {
            is PaylibState.ProcessingState -> PaylibState.ProcessingState.InvoiceState(
                invoiceId, purchaseId, current.productArgs
            )

            is PaylibState.FinishingState -> PaylibState.FinishingState.InvoiceState(
                invoiceId, purchaseId, current.flowArgs
            )

            is PaylibState.PurchaseFlowState -> PaylibState.PurchaseFlowState.InvoiceState(
                invoiceId, purchaseId, current.purchaseFlowProductArgs
            )

            is PaylibState.FailedState,
            is PaylibState.CancelledState,
            is PaylibState.InitialState -> {
                logger.warn { "updateWithProductPurchase: trying to switch from invalid state $current" }
                current
            }
        }
    }

    // Only finishing states carry the order id; other states are kept as they are.
    override fun updateWithOrderId(orderId: String) {
        // FailedState, ProcessingState and PurchaseFlowState are returned without a warning; only
        // InitialState and CancelledState are logged. Each finishing variant is rebuilt with a
        // copy of its flow arguments that differs only in orderId.
        state = when (val current = state) {
            is PaylibState.InitialState,
            is PaylibState.CancelledState -> {
                logger.warn { "updateWithOrderId: trying to switch from invalid state $current" }
                current
            }

            is PaylibState.FailedState -> current

            is PaylibState.FinishingState.FlowState -> PaylibState.FinishingState.FlowState(
                current.flowArgs.copy(orderId = orderId)
            )

            is PaylibState.FinishingState.InvoiceState -> PaylibState.FinishingState.InvoiceState(
                current.invoiceId, current.purchaseId, current.flowArgs.copy(orderId = orderId)
            )

            is PaylibState.FinishingState.ErrorState -> PaylibState.FinishingState.ErrorState(
                current.invoiceId, current.purchaseId, current.code, current.flowArgs.copy(orderId = orderId)
            )

            is PaylibState.FinishingState.FinishingReasonState -> PaylibState.FinishingState.FinishingReasonState(
                current.invoiceId, current.purchaseId, current.finishReason, current.flowArgs.copy(orderId = orderId)
            )

            is PaylibState.ProcessingState,
            is PaylibState.PurchaseFlowState -> current
        }
    }

    override fun updateWithCompletion(reason: PaymentCompletion) {
        // The new state depends only on the completion, not on the current state. The three
        // WithState completions map their source state through toPaylibState, while a plain
        // SbolPayCompleted becomes CancelledState.
        state = when (reason) {
            is PaymentCompletion.SbolPayCompletedWithState -> reason.sourceState.toPaylibState(reason)

            is PaymentCompletion.TPayCompletedWithState -> reason.sourceState.toPaylibState(reason)

            is PaymentCompletion.SbpPayCompletedWithState -> reason.sourceState.toPaylibState(reason)

            is PaymentCompletion.SbolPayCompleted -> PaylibState.CancelledState
        }
    }

    override fun updateWithError(throwable: Throwable?) {
        // The payload and code are taken only when the throwable is a Source or a BillingError.
        // For null or any other throwable both stay null, so updateWithError(null) in a
        // ProcessingState gives an ErrorState with null ids and code but the same product
        // arguments.
        val payload = (throwable as? Source)?.payload

        val code = (throwable as? BillingError)?.code

        // FailedState keeps its reason arguments and takes no payload ids, while the three active
        // branches each move to their own ErrorState.
        state = when (val current = state) {
            is PaylibState.FailedState -> PaylibState.FailedState.ErrorState(
                code, current.reasonArgs
            )

            is PaylibState.FinishingState -> PaylibState.FinishingState.ErrorState(
                payload?.invoiceId, payload?.purchaseId, code, current.flowArgs
            )

            is PaylibState.ProcessingState -> PaylibState.ProcessingState.ErrorState(
                payload?.invoiceId, payload?.purchaseId, code, current.productArgs
            )

            is PaylibState.PurchaseFlowState -> PaylibState.PurchaseFlowState.ErrorState(
                payload?.invoiceId, payload?.purchaseId, code, current.purchaseFlowProductArgs
            )

            is PaylibState.InitialState,
            is PaylibState.CancelledState -> {
                logger.warn { "updateWithError: trying to switch from invalid state $current" }
                current
            }
        }
    }

    /**
     * Resets to InitialState and stops the long polling that startProductPurchase started.
     */
    override fun clear() {
        state = PaylibState.InitialState
        paylibLongPollingStateManager.stop()
    }

    /**
     * A full deep link becomes a finishing state with all four flow arguments. ResolvedDeepLinkA
     * becomes a processing purchase state and ResolvedDeepLinkC a purchase flow state, both
     * keeping only the product id. A result code becomes a failed state. Each result stores the
     * completion as its reason.
     */
    private fun PaymentSourceState.toPaylibState(reason: PaymentCompletion): PaylibState = when (this) {
        is PaymentSourceState.ResolvedDeepLinkFull -> {
            PaylibState.FinishingState.FinishingReasonState(
                invoiceId = invoiceId,
                purchaseId = purchaseId,
                flowArgs = PaylibState.FinishingState.FlowArgs(
                    productId = productId,
                    orderId = orderId,
                    amount = amount,
                    description = description
                ),
                finishReason = reason
            )
        }

        is PaymentSourceState.ResolvedDeepLinkA -> {
            PaylibState.ProcessingState.PurchaseState(
                invoiceId = invoiceId,
                purchaseId = purchaseId,
                productArgs = PaylibState.ProcessingState.ProductArgs(
                    productId = productId
                ),
                reason = reason
            )
        }

        is PaymentSourceState.ResultCodeB -> {
            PaylibState.FailedState.ReasonFailedState(
                reason = reason,
                reasonArgs = PaylibState.FailedState.ReasonArgs(
                    code = resultCode
                )
            )
        }

        is PaymentSourceState.ResolvedDeepLinkC -> {
            PaylibState.PurchaseFlowState.PurchaseFlowReasonState(
                invoiceId = invoiceId,
                purchaseId = purchaseId,
                purchaseFlowProductArgs = PaylibState.PurchaseFlowState.PurchaseFlowProductArgs(
                    productId = productId
                ),
                reason = reason
            )
        }
    }

}
