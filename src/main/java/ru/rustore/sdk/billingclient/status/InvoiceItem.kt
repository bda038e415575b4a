package ru.rustore.sdk.billingclient.status

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay

/**
 * Способ оплаты счёта: его тип, название и описание.
 */
internal data class InvoiceItem(
    val type: PaymentMethodType,
    val title: String,
    val description: String?,
) {
    /** Виджет способа в списке формы: новая карта оплачивается через веб-форму. */
    val paymentWay: PaymentWay
        get() = when (type) {
            PaymentMethodType.CARD -> PaymentWay.CARD
            PaymentMethodType.MOBILE -> PaymentWay.MOBILE
            PaymentMethodType.NEW, PaymentMethodType.WEBPAY -> PaymentWay.WEBPAY
            PaymentMethodType.TBANK -> PaymentWay.TBANK
            PaymentMethodType.SBOLPAY -> PaymentWay.SBOLPAY
            PaymentMethodType.BISTRO -> PaymentWay.BISTRO
        }

    enum class PaymentMethodType { CARD, MOBILE, NEW, WEBPAY, TBANK, SBOLPAY, BISTRO }
}
