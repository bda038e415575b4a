package ru.rustore.sdk.billingclient.cards

import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.store.PurchaseStore
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.CardEvent

internal class CardsStore(
    private val paymentMethodSelector: ValueAccessor
) : PurchaseStore {

    /**
     * Replaced as a whole by setCards; collectors of getCards see each new list.
     */
    private val cards = MutableStateFlow(listOf<Card>())
    private val selectedCard = MutableStateFlow<Card?>(null)

    /**
     * Linear search by id; null when no card matches.
     */
    override fun findCard(id: String): Card? {
        return cards.value.find { it.id == id }
    }

    /**
     * Marks the matching card as selected and sends a SavedCard; an unknown id changes
     * nothing and sends nothing.
     */
    override fun selectCard(id: String) {
        findCard(id)?.let {
            selectedCard.value = it
            paymentMethodSelector.value = CardEvent.SavedCard(it.id)
        }
    }

    /**
     * Both getters hand out the live flows, so writes through them change this store's state.
     */
    override fun getSelectedCard(): MutableStateFlow<Card?> {
        return selectedCard
    }

    override fun getCards(): MutableStateFlow<List<Card>> {
        return cards
    }

    override fun setCards(cards: ArrayList<Card>) {
        this.cards.value = cards
    }
}
