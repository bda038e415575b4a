package ru.rustore.sdk.billingclient.a0

import kotlin.jvm.internal.Lambda

class j(
    val a: String,
    val b: ru.rustore.sdk.billingclient.q3.c?,
) : Lambda<Any>(0), () -> Any {

    /**
     * Log message only. A null b appears as "null".
     */
    override fun invoke(): Any =
        "fetchAllInvoiceDetails() invoiceId($a) currentInvoiceId(${b?.a})"
}
