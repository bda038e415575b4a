/*
 * Builds a fetchAllInvoiceDetails message with invoice id a and b's invoiceId, or null when b is
 * null.
 */
package ru.rustore.sdk.billingclient.a0

import kotlin.jvm.internal.Lambda

internal class c(
    val a: String,
    val b: ru.rustore.sdk.billingclient.status.Invoice?,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any =
        "fetchAllInvoiceDetails() invoiceId($a) currentInvoiceId(${b?.invoiceId})"
}
