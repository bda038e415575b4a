package com.zenratia.roth

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rustore.sdk.billingclient.invoicedetails.InvoiceDetailsFragment

@RunWith(RobolectricTestRunner::class)
class SheetTest {
    @Test
    fun purchaseOpensInvoiceDetails() {
        val sheet = Sheet()
        sheet.screen<InvoiceDetailsFragment>()
    }
}
