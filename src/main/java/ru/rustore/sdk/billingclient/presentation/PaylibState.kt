/*
 * Models the payment form's progress as four sealed families, one for each way a payment starts.
 * Each family's substates carry the same launch arguments, so moving between substates keeps them.
 * Invoice and reason substates require non-null invoiceId and purchaseId. ErrorState allows them,
 * and the numeric code, to be null. FlowArgs with an invoice id and a purchase id has the same
 * fields as PaymentSourceState.ResolvedDeepLinkFull. ProductArgs and PurchaseFlowProductArgs line
 * up with ResolvedDeepLinkA and ResolvedDeepLinkC, and ReasonArgs.code lines up with
 * ResultCodeB.resultCode.
 */
package ru.rustore.sdk.billingclient.presentation

import ru.rustore.sdk.billingclient.payment3.PaymentCompletion

/**
 * Состояние платёжной формы: с чего начата оплата (покупка продукта, ссылка, подписка, счёт) и
 * сколько о ней уже известно (счёт, покупка, ошибка, результат возврата из приложения банка).
 */
sealed class PaylibState {

    /** Оплата не начата. */
    object InitialState : PaylibState()

    /** Оплата отменена в приложении банка. */
    object CancelledState : PaylibState()

    /** Покупка продукта с параметрами приложения. */
    sealed class FinishingState : PaylibState() {
        /**
         * Every FinishingState substate exposes FlowArgs here, so code can read the purchase
         * parameters without matching on the substate.
         */
        abstract val flowArgs: FlowArgs

        /**
         * Holds only the launch arguments, with no invoice or purchase ids yet.
         */
        data class FlowState(override val flowArgs: FlowArgs) : FinishingState()

        data class InvoiceState(val invoiceId: String, val purchaseId: String, override val flowArgs: FlowArgs) : FinishingState()

        /**
         * The ids and the code are nullable, so an error can be recorded whether or not the
         * invoice and purchase exist.
         */
        data class ErrorState(val invoiceId: String?, val purchaseId: String?, val code: Int?, override val flowArgs: FlowArgs) : FinishingState()

        /**
         * Holds the PaymentCompletion along with both ids, which are required here.
         */
        data class FinishingReasonState(
            val invoiceId: String,
            val purchaseId: String,
            val finishReason: PaymentCompletion,
            override val flowArgs: FlowArgs,
        ) : FinishingState()

        /** Параметры покупки: продукт, заказ, количество, данные разработчика. */
        data class FlowArgs(val productId: String, val orderId: String?, val amount: Int?, val description: String?)
    }

    /** Покупка продукта по ссылке. */
    sealed class ProcessingState : PaylibState() {
        /**
         * Shared by all ProcessingState substates; it holds only the product id.
         */
        abstract val productArgs: ProductArgs

        data class InvoiceState(val invoiceId: String, val purchaseId: String, override val productArgs: ProductArgs) : ProcessingState()

        /**
         * As in FinishingState.ErrorState, both ids and the code may be null.
         */
        data class ErrorState(val invoiceId: String?, val purchaseId: String?, val code: Int?, override val productArgs: ProductArgs) : ProcessingState()

        data class PurchaseState(
            val invoiceId: String,
            val purchaseId: String,
            override val productArgs: ProductArgs,
            val reason: PaymentCompletion,
        ) : ProcessingState()

        /**
         * Holds just the product id, unlike FlowArgs, which also carries the order, amount and
         * description.
         */
        data class ProductArgs(val productId: String)
    }

    /** Оплата подписки. */
    sealed class PurchaseFlowState : PaylibState() {
        /**
         * Shared by every subscription substate.
         */
        abstract val purchaseFlowProductArgs: PurchaseFlowProductArgs

        data class InvoiceState(
            val invoiceId: String,
            val purchaseId: String,
            override val purchaseFlowProductArgs: PurchaseFlowProductArgs,
        ) : PurchaseFlowState()

        data class ErrorState(
            val invoiceId: String?,
            val purchaseId: String?,
            val code: Int?,
            override val purchaseFlowProductArgs: PurchaseFlowProductArgs,
        ) : PurchaseFlowState()

        data class PurchaseFlowReasonState(
            val invoiceId: String,
            val purchaseId: String,
            override val purchaseFlowProductArgs: PurchaseFlowProductArgs,
            val reason: PaymentCompletion,
        ) : PurchaseFlowState()

        data class PurchaseFlowProductArgs(val productId: String)
    }

    /** Оплата готового счёта (его идентификатор в [ReasonArgs.code]). */
    sealed class FailedState : PaylibState() {
        /**
         * FailedState substates carry no invoice or purchase id fields; ReasonArgs.code is their
         * only identifier.
         */
        abstract val reasonArgs: ReasonArgs

        data class UnknownFailedState(override val reasonArgs: ReasonArgs) : FailedState()

        /**
         * The error code may be null.
         */
        data class ErrorState(val code: Int?, override val reasonArgs: ReasonArgs) : FailedState()

        data class ReasonFailedState(val reason: PaymentCompletion, override val reasonArgs: ReasonArgs) : FailedState()

        data class ReasonArgs(val code: String)
    }
}
