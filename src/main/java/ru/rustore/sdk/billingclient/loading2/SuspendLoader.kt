package ru.rustore.sdk.billingclient.loading2

import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Код из смс: запрос (и повторная отправка) смс и подтверждение кода.
 */
public interface SuspendLoader {
    public suspend fun loadByKey(key: String): Result<Unit>
    public suspend fun loadAll(): Result<SmsConfirmConstraints>
}
