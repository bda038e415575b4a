/*
 * Produces a fixed completion message for fetchAllInvoiceDetails. a holds a shared instance.
 */
package ru.rustore.sdk.billingclient.a0

import kotlin.jvm.internal.Lambda

class d : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = "fetchAllInvoiceDetails() completed"

    companion object {
        @JvmField
        val a = d()
    }
}
