/*
 * Holds one purchase's data as read-only properties. Only productId is required and every other
 * field is nullable, so consumers must handle absent identifiers, prices, dates, types and states.
 * As a data class, its equality, hashing and copy cover all thirteen fields. The price appears
 * twice, as a numeric amount and as a preformatted amountLabel, with the currency code kept
 * separately.
 */
package ru.rustore.sdk.billingclient.purchase3

import java.util.Date

import ru.rustore.sdk.billingclient.products.ApiProductType
import ru.rustore.sdk.billingclient.purchases.PurchaseState2

public data class Purchase(
    /**
     * Идентификатор транзакции покупки
     */
    val purchaseId: String?,
    /**
     * Идентификатор продукта
     */
    val productId: String,
    /**
     * Тип продукта
     */
    val productType: ApiProductType?,
    /**
     * Идентификатор счета на оплату
     */
    val invoiceId: String?,
    /**
     * Язык пользователя
     */
    val language: String?,
    /**
     * Дата/время покупки
     */
    val purchaseTime: Date?,
    /**
     * Идентификатор заказа
     */
    val orderId: String?,
    /**
     * Стоимость покупки в виде строки
     */
    val amountLabel: String?,
    /**
     * Цена продукта
     */
    val amount: Int?,
    /**
     * Код валюты
     */
    val currency: String?,
    /**
     * Количество купленного продукта
     */
    val quantity: Int?,
    /**
     * Состояние транзакции
     */
    val purchaseState: PurchaseState2?,
    /**
     * Полезная нагрузка разработчика
     */
    val developerPayload: String?,
)
