package ru.rustore.sdk.billingclient.payment

/**
 * Сохранённая карта в списке карт: идентификатор, платёжная система, маска номера и название.
 */
internal data class CardItem(
    val id: String,
    val type: String?,
    val mask: String,
    val title: String?,
)
