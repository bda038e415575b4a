package ru.rustore.sdk.billingclient.purchase

import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.status.Card

/**
 * Информация о подписке
 *
 * @param purchaseId Идентификатор покупки
 * @param name Название
 * @param description Описание
 * @param visualAmount Отображаемая цена
 * @param amount Цена в формате целого числа
 * @param currency Код валюты ISO 4217
 * @param purchaseState Статус покупки
 * @param subscription Информация о подписке
 * @param tariffPlans Список тарифных планов
 * @param paymentInfo Способ оплаты
 * @param productInfo Подробная информация о подписке
 * @param applicationInfo Приложение
 */
internal data class PurchaseSubscriptionInfo(
    val purchaseId: String,
    val name: String,
    val description: String?,
    val visualAmount: String?,
    val amount: String?,
    val currency: String?,
    val purchaseState: PurchaseState2,
    val subscription: PurchaseSubscriptionDetails?,
    val tariffPlans: List<PurchaseSubscriptionTariffPlan>?,
    val paymentInfo: Card?,
    val productInfo: SubscriptionProductInfo?,
    val applicationInfo: SubscriptionApplicationInfo?
)
