package ru.rustore.sdk.billingclient.items

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay

/**
 * Способ оплаты в списке формы и выбран ли он.
 */
internal data class PaymentWayItem(
    val paymentWay: PaymentWay,
    val selected: Boolean,
)
