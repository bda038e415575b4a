package ru.rustore.sdk.billingclient.purchase2;

import kotlinx.coroutines.flow.Flow;

import ru.rustore.sdk.billingclient.animation2.ErrorCategory;

public interface BillingSettingsInfo {
    /**
     * The finish codes of the payment sheet, one each time it closes.
     */
    Flow<ErrorCategory> getEvents();

    void startPurchase(PurchaseParams params);
}
