package ru.rustore.sdk.billingclient.a0

import kotlin.jvm.internal.Lambda

class c(
    val a: String,
    val b: ru.rustore.sdk.billingclient.q3.c?,
) : Lambda<Any>(0), () -> Any {

    /**
     * Builds log text only. A null b prints as "null".
     */
    override fun invoke(): Any =
        "fetchAllInvoiceDetails() invoiceId($a) currentInvoiceId(${b?.a})"
}
