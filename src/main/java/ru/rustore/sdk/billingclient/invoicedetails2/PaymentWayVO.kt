package ru.rustore.sdk.billingclient.invoicedetails2

import ru.rustore.sdk.billingclient.status.InvoiceItem

/**
 * Способ оплаты счёта для показа: его тип и название.
 */
internal data class PaymentWayVO(
    val type: InvoiceItem.PaymentMethodType,
    val name: String,
)
