/*
 * Product kinds as the API names them, as in PurchaseInfo.productType.
 */
package ru.rustore.sdk.billingclient.products

enum class ApiProductType { CONSUMABLE, NON_CONSUMABLE, SUBSCRIPTION, OTHER_SUBSCRIPTION }
