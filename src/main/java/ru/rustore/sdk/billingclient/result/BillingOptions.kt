package ru.rustore.sdk.billingclient.result

/**
 * Что нужно построителю обратной ссылки: состояние формы [payload] и приложение, в которое уходит
 * оплата [mode] (Result2.Ready — SberPay, Result2.Failure — банк СБП, Result2.BankResult — T-Bank).
 */
data class BillingOptions(val payload: PaymentSourceState, val mode: Result2)
