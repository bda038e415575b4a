/*
 * getDisclaimer reads the first invoice emitted by the repository's purchases flow and sends no
 * request of its own. payByPhone sends a MobilePayment event with the phone key on the IO
 * dispatcher. An error with code 0 counts as none, and every failure comes back as a failed
 * Result.
 */
package ru.rustore.sdk.billingclient.payment

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.convert.toErrorDetails
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.errors.BillingError
import ru.rustore.sdk.billingclient.loading2.MobilePaymentInteractor
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints
import ru.rustore.sdk.billingclient.status.CardEvent
import ru.rustore.sdk.billingclient.status.InvoiceItem

/**
 * Оплата с мобильного счёта: предупреждение берётся из описания этого способа в счёте, оплата по
 * номеру телефона отдаёт ограничения кода из смс. Ошибка сервера на этом шаге относится к номеру.
 */
internal class PaymentService(
    private val invoiceApi: PurchasesApi,
    private val dispatchers: DispatcherProvider,
    private val repository: PurchaseRepository,
) : MobilePaymentInteractor {

    override suspend fun getDisclaimer(): Result<String> = runCatching {
        // first() suspends until the flow emits once, then stops collecting.
        val invoice = repository.observePurchases().first()
        // List.first throws NoSuchElementException when the invoice has no MOBILE item, which
        // fails the Result. A null description gives an empty string.
        invoice.items.first { it.type == InvoiceItem.PaymentMethodType.MOBILE }.description.orEmpty()
    }

    override suspend fun payByPhone(key: String): Result<SmsConfirmConstraints> = runCatching {
        val response = withContext(dispatchers.ioDispatcher) {
            invoiceApi.payInvoice(repository.sessionId, CardEvent.MobilePayment(key))
        }
        val error = response.error?.takeIf { it.code != 0 }
        val constraints = response.smsConfirmConstraints
        // Branch order matters. An error without constraints is a phone validation error carrying
        // message, code, description and trace id. An error with constraints is mapped generally.
        // With no error, constraints are required. Example: code 0 with constraints present
        // returns those constraints.
        when {
            error != null && constraints == null -> throw BillingError.PaymentFailure.PhoneValidationError(
                error.userMessage, error.code, error.description, response.meta?.traceId
            )
            error != null -> throw toErrorDetails(response.meta, error)
            else -> requireNotNull(constraints) { "Нет ограничений кода из смс" }
        }
    }
}
