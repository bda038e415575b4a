/*
 * Both calls run the request on the IO dispatcher with the repository's current session id. Every
 * failure, thrown or mapped from the response, comes back as a failed Result. An error whose code
 * is 0 counts as no error.
 */
package ru.rustore.sdk.billingclient.payment

import kotlinx.coroutines.withContext
import ru.rustore.sdk.billingclient.convert.toErrorDetails
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.exceptions.WrongSmsCodeException
import ru.rustore.sdk.billingclient.loading2.SmsCodeInteractor
import ru.rustore.sdk.billingclient.network.PurchasesApi
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Код из смс для оплаты с мобильного счёта: запрос смс и подтверждение кода. Неверный код сервер
 * отклоняет с обновлёнными ограничениями (сколько попыток использовано).
 */
internal class PaymentFacade(
    private val invoiceApi: PurchasesApi,
    private val dispatchers: DispatcherProvider,
    private val repository: PurchaseRepository,
) : SmsCodeInteractor {

    override suspend fun requestSms(): Result<SmsConfirmConstraints> = runCatching {
        val response = withContext(dispatchers.ioDispatcher) { invoiceApi.requestSms(repository.sessionId) }
        // A non-zero error becomes the exception from toErrorDetails. Otherwise constraints must
        // be present, and without them requireNotNull fails with IllegalArgumentException.
        response.error?.takeIf { it.code != 0 }?.let { throw toErrorDetails(response.meta, it) }
        requireNotNull(response.smsConfirmConstraints) { "Нет ограничений кода из смс" }
    }

    override suspend fun confirmSmsCode(key: String): Result<Unit> = runCatching {
        val response = withContext(dispatchers.ioDispatcher) { invoiceApi.confirmSms(repository.sessionId, key) }
        // No error, or code 0, means the code was accepted, and the Result holds Unit whatever
        // else the response carries.
        val error = response.error?.takeIf { it.code != 0 } ?: return@runCatching
        // An error that comes with constraints is read as a wrong code, and the new limits travel
        // in WrongSmsCodeException. Without constraints, the error goes through toErrorDetails.
        response.smsConfirmConstraints?.let { throw WrongSmsCodeException(it) }
        throw toErrorDetails(response.meta, error)
    }
}
