/*
 * Maps a network purchase record into the public Purchase model, copying most fields in their
 * order and translating the product type and state enums. A null product type or state stays null.
 * The joined invoice string is null whenever invoiceId is null; for example, invoiceId "inv" with
 * callbackClientId 7 gives "inv.7".
 */
package ru.rustore.sdk.billingclient.purchasemap

import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.products.ApiProductType
import ru.rustore.sdk.billingclient.purchases.PurchaseInfo
import ru.rustore.sdk.billingclient.purchases.PurchaseState2

/**
 * Get [Purchase] from [PurchaseInfo].
 *
 * @param callbackClientId appended to the invoice id as "invoiceId.callbackClientId"
 */
internal fun PurchaseInfo.toPurchase(
    callbackClientId: Long,
    forSandbox: Boolean
): Purchase =
    Purchase(
        purchaseId,
        productId,
        productType?.let {
            // The when must cover every API value, so adding a new ApiProductType stops
            // compilation here until it is mapped.
            when (it) {
                ApiProductType.CONSUMABLE -> ProductType.CONSUMABLE
                ApiProductType.NON_CONSUMABLE -> ProductType.NON_CONSUMABLE
                ApiProductType.SUBSCRIPTION -> ProductType.SUBSCRIPTION
                // This value has no public counterpart, so such purchases carry a null product
                // type.
                ApiProductType.OTHER_SUBSCRIPTION -> null
            }
        },
        invoiceId,
        description,
        purchaseTime,
        orderId,
        priceLabel,
        price,
        currency,
        quantity,
        purchaseState?.let {
            // Each API state maps to the public state of the same name, and the when must stay
            // exhaustive.
            when (it) {
                PurchaseState2.CREATED -> PurchaseState.CREATED
                PurchaseState2.INVOICE_CREATED -> PurchaseState.INVOICE_CREATED
                PurchaseState2.CONFIRMED -> PurchaseState.CONFIRMED
                PurchaseState2.PAID -> PurchaseState.PAID
                PurchaseState2.PAUSED -> PurchaseState.PAUSED
                PurchaseState2.CANCELLED -> PurchaseState.CANCELLED
                PurchaseState2.CONSUMED -> PurchaseState.CONSUMED
                PurchaseState2.CLOSED -> PurchaseState.CLOSED
                PurchaseState2.TERMINATED -> PurchaseState.TERMINATED
            }
        },
        developerPayload,
        callbackClientId
            .takeIf { invoiceId != null }
            ?.let {
                "$invoiceId.$it"
            },
        forSandbox
    )
