package ru.rustore.sdk.billingclient.store;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.rustore.sdk.billingclient.status.Card;

public interface PurchaseStore {
    Card loadPurchase(String str);

    void removePurchase(String str);

    void saveItems(ArrayList<Card> arrayList);

    /**
     * Both accessors return mutable flows, so any holder of the store can overwrite the current
     * value.
     */
    MutableStateFlow getPendingState();

    MutableStateFlow getResultState();
}
