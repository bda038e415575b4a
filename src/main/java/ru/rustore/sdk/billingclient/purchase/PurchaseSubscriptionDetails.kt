package ru.rustore.sdk.billingclient.purchase

import java.util.Date
import ru.rustore.sdk.billingclient.a4.e as PeriodDuration

/**
 * Параметры подписки
 */
public data class PurchaseSubscriptionDetails(
    val recurrent: Boolean?,
    val periodDuration: PeriodDuration?,
    val periodEnd: Date?,
    val currentPeriod: Period?,
    val dateEndOfActivePeriod: Date?
)
