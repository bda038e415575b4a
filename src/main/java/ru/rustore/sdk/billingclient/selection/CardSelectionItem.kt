package ru.rustore.sdk.billingclient.selection

import ru.rustore.sdk.billingclient.payment.CardItem

/**
 * Карта в списке и выбрана ли она.
 */
internal data class CardSelectionItem(
    val item: CardItem,
    val chosen: Boolean,
)
