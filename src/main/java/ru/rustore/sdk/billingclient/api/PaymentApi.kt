package ru.rustore.sdk.billingclient.api

import ru.rustore.sdk.billingclient.applications.ApplicationPurchaseInfo
import ru.rustore.sdk.billingclient.applications.BuyApplicationResult

/** The applications API: buy an application, then read its purchase (waitSec: long polling). */
interface PaymentApi {
    suspend fun fetchProduct(appsCode: String): BuyApplicationResult

    suspend fun fetchOrder(purchaseId: String, waitSec: Int?): ApplicationPurchaseInfo
}
