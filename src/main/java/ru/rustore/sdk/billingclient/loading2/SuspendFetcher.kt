package ru.rustore.sdk.billingclient.loading2

import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Оплата с мобильного счёта: текст предупреждения и оплата счёта по номеру телефона.
 */
public interface SuspendFetcher {
    public suspend fun fetchByKey(key: String): Result<SmsConfirmConstraints>
    public suspend fun fetchAll(): Result<String>
}
