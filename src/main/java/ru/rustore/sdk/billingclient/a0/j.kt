/*
 * Builds the fetchAllInvoiceDetails message from id a and b's invoiceId, which prints null when b
 * is absent.
 */
package ru.rustore.sdk.billingclient.a0

import kotlin.jvm.internal.Lambda

internal class j(
    val a: String,
    val b: ru.rustore.sdk.billingclient.status.Invoice?,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any =
        "fetchAllInvoiceDetails() invoiceId($a) currentInvoiceId(${b?.invoiceId})"
}
