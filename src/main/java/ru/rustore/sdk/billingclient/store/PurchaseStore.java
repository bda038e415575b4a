/*
 * Contract for holding a card list and a selected card, both exposed as MutableStateFlow values
 * that observers can collect.
 */
package ru.rustore.sdk.billingclient.store;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.rustore.sdk.billingclient.status.Card;

public interface PurchaseStore {
    Card findCard(String str);

    void selectCard(String str);

    void setCards(ArrayList<Card> arrayList);

    MutableStateFlow getSelectedCard();

    MutableStateFlow getCards();
}
