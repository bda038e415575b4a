package ru.rustore.sdk.billingclient.loading2

import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Оплата с мобильного счёта: текст предупреждения и оплата счёта по номеру телефона.
 */
public interface MobilePaymentInteractor {
    public suspend fun payByPhone(key: String): Result<SmsConfirmConstraints>
    public suspend fun getDisclaimer(): Result<String>
}
