package ru.rustore.sdk.billingclient.status

/*
 * Действия, которыми сервер отвечает на оплату счёта (ConfirmPaymentResult.paymentAction), помимо
 * Active, Inactive и Pending.
 */

/** Оплата принята, дальнейших шагов от пользователя не нужно. */
object AcceptedStatus : Status()

/** Оплата отклонена. */
object RejectedStatus : Status()

/** Открыть приложение SberPay по ссылке [url]. */
data class OpenSbolPay(val url: String) : Status()

/** Открыть платёжную форму [formUrl] (ссылку СБП для приложения банка или форму карты). */
data class OpenForm(val formUrl: String) : Status()
