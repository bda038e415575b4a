package ru.rustore.sdk.billingclient.hashing

import ru.rustore.sdk.billingclient.model.RequestMeta

/**
 * Ответ сервера с ошибкой: код, сообщение и описание, с трассировкой запроса в [meta].
 */
class PaymentDomainException(
    val meta: RequestMeta?,
    val code: Int,
    val errorMessage: String?,
    val errorDescription: String?,
) : Exception(errorMessage ?: errorDescription)
