package ru.rustore.sdk.billingclient.purchase

import ru.rustore.sdk.billingclient.a4.e as PeriodDuration

/**
 * Информация о тарифном плане
 *
 * @param name Название
 * @param periodDuration Период подписки
 * @param price цена тарифного плана в формате целого числа
 * @param currency Код валюты ISO 4217
 * @param nextPeriod Следующие период подписки
 */
public data class PurchaseSubscriptionTariffPlan(
    val name: String?,
    val periodDuration: PeriodDuration?,
    val price: Int?,
    val currency: String?,
    val nextPeriod: Period?
)
