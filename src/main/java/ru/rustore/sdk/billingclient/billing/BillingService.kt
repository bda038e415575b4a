/*
 * Pays the invoice held under the repository's sessionId with the method chosen in
 * paymentMethodSelector and reads its payment status back. Both calls run on the IO dispatcher and
 * return a Result, so a missing payment method, a server error or a network exception arrives as a
 * failure instead of being thrown.
 */
package ru.rustore.sdk.billingclient.billing

import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.convert.toErrorDetails
import ru.rustore.sdk.billingclient.convert.toPaymentResult
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.payment3.ConfirmPaymentResult
import ru.rustore.sdk.billingclient.payment3.PaymentStatusPayload
import ru.rustore.sdk.billingclient.purchases.OrderCleaner
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.status.AcceptedStatus
import ru.rustore.sdk.billingclient.status.OpenSbolPay
import ru.rustore.sdk.billingclient.status.OpenForm

/**
 * Оплата счёта формы выбранным способом и ожидание её статуса.
 */
internal class BillingService(
    private val repository: PurchaseRepository,
    private val invoiceApi: PurchasesApi,
    private val dispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
    private val paymentMethodSelector: ValueAccessor,
) : OrderCleaner {

    private val logger = loggerFactory.findLogger("BillingService")

    /** Статус оплаты; [timeoutSec] — сколько секунд сервер может ждать его смены (long polling). */
    override suspend fun getPaymentStatus(timeoutSec: Long?): Result<PaymentStatusPayload?> = runCatching {
        withContext(dispatchers.ioDispatcher) {
            // timeoutSec is passed through unchanged, so null also goes to getInvoice as is.
            invoiceApi.getInvoice(repository.sessionId, timeoutSec).toPaymentResult()
        }
    }

    /**
     * Оплата выбранным способом: ссылка SberPay открывает приложение, адрес формы — банк СБП или
     * веб-форму, иначе оплата принята и дальше ждут её статус.
     */
    override suspend fun pay(): Result<ConfirmPaymentResult> = runCatching {
        // Fails before any network call when no method has been chosen.
        val method = requireNotNull(paymentMethodSelector.value) { "Способ оплаты не выбран" }
        logger.d { "pay(${repository.sessionId}, $method)" }
        val response = withContext(dispatchers.ioDispatcher) {
            invoiceApi.payInvoice(repository.sessionId, method)
        }
        // An error object with code 0 counts as success; any other code becomes the failure, built
        // together with the response meta.
        response.error?.takeIf { it.code != 0 }?.let { throw toErrorDetails(response.meta, it) }
        val deeplink = response.sbolPayDeepLink
        val formUrl = response.formUrl
        ConfirmPaymentResult(
            paymentAction = when {
                deeplink != null -> OpenSbolPay(deeplink)
                formUrl != null -> OpenForm(formUrl)
                else -> AcceptedStatus
            },
            traceId = response.meta?.traceId,
        )
    }
}
