package ru.rustore.sdk.billingclient.mapping

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay

/** Способы оплаты формы в виде списка для события аналитики. */
internal fun toAnalyticsPaymentMethods(widgets: List<PaymentWay>): ArrayList<PaymentWay?> = ArrayList(widgets)
