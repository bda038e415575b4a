package ru.rustore.sdk.billingclient.invoicedetails

import kotlinx.coroutines.flow.FlowCollector
import ru.rustore.sdk.billingclient.errors.ErrorKind
import ru.rustore.sdk.billingclient.invoicedetails2.InvoiceVO
import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

/** Каждый новый счёт решает, показывать ли экран сохранения карты. */
internal class InvoiceFlowHandler(private val viewModel: InvoiceDetailsViewModel) : FlowCollector<Invoice> {
    override suspend fun emit(value: Invoice) = SaveCardScreenCollector(viewModel).handle(value)
}

/** Каждый новый счёт для показа обновляет экран и кнопку оплаты. */
internal class InvoiceChangeHandler(private val viewModel: InvoiceDetailsViewModel) : FlowCollector<InvoiceVO> {
    override suspend fun emit(value: InvoiceVO) = InvoiceVOCollector(viewModel).handle(value)
}

/** Смена выбранного способа оплаты (и карты) перестраивает кнопку оплаты. */
internal class PaymentWayChangeHandler(private val viewModel: InvoiceDetailsViewModel) : FlowCollector<Pair<PaymentWay, Card?>> {
    override suspend fun emit(value: Pair<PaymentWay, Card?>) = ReduceStateLambda(viewModel).invoke(value)
}

/** События виджетов способов оплаты: надпись кнопки оплаты и события экрана. */
internal class PaymentWaysEventsHandler(private val viewModel: InvoiceDetailsViewModel) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ErrorKind -> ErrorKindHandler(viewModel).handle(value)
            is InvoiceDetailsFragmentEvent -> viewModel.events.emit(value)
        }
    }
}

/** События экрана деталей счёта. */
internal sealed class InvoiceDetailsFragmentEvent {
    /** Открыть ссылку (оферту) во внешнем приложении. */
    data class OpenUri(val uri: String) : InvoiceDetailsFragmentEvent()
}

internal object RefreshInvoiceLogMessage : () -> String {
    override fun invoke() = "refreshInvoice completed"
}
