package ru.rustore.sdk.billingclient.model

/**
 * Выбранная карта, как её показывает виджет оплаты картой.
 */
internal data class LoyaltyCard(
    val id: String,
    val maskedNumber: String,
    val expirationDate: String?,
    val brand: String?,
)
