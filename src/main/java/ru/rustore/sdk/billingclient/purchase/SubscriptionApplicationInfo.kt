package ru.rustore.sdk.billingclient.purchase

/**
 * Приложение-владелец подписки
 *
 * @param code Код приложения
 * @param name Название
 * @param image URL
 */
public data class SubscriptionApplicationInfo(
    val code: String?,
    val name: String?,
    val image: String?
)
