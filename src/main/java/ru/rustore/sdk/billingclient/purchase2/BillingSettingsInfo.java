package ru.rustore.sdk.billingclient.purchase2;

import kotlinx.coroutines.flow.Flow;

import ru.rustore.sdk.billingclient.result4.InsetsListener;

public interface BillingSettingsInfo {
    /**
     * Events arrive as InsetsListener values, such as EmptyInsetsListener.INSTANCE.
     */
    Flow<InsetsListener> getEvents();

    void subscribe(PurchaseParams params);
}
