package ru.rustore.sdk.billingclient.loading2

import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Код из смс: запрос (и повторная отправка) смс и подтверждение кода.
 */
public interface SmsCodeInteractor {
    public suspend fun confirmSmsCode(key: String): Result<Unit>
    public suspend fun requestSms(): Result<SmsConfirmConstraints>
}
