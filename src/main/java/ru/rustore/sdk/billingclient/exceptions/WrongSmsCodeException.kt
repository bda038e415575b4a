package ru.rustore.sdk.billingclient.exceptions

import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

/**
 * Код из смс неверен; несёт обновлённые ограничения (сколько попыток осталось).
 */
class WrongSmsCodeException(val constraints: SmsConfirmConstraints) : Throwable("Неверный код из смс")
