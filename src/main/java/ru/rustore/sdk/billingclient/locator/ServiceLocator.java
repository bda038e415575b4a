/*
 * Groups eight accessors, each returning one billing dependency. Two different PaymentApi types
 * appear: getSettingsApi returns the one from the api package, and getPaymentApi returns the one
 * from the payment package.
 */
package ru.rustore.sdk.billingclient.locator;

import ru.rustore.sdk.billingclient.api.PaymentApi;
import ru.rustore.sdk.billingclient.mapping2.CacheApi;
import ru.rustore.sdk.billingclient.cardsclient.CardsNetworkClient;
import ru.rustore.sdk.billingclient.fetcher.Fetcher;
import ru.rustore.sdk.billingclient.network.PurchasesApi;
import ru.rustore.sdk.billingclient.transform.Transformer;

public interface ServiceLocator {
    CardsNetworkClient getPurchaseApi();
    PurchasesApi getConsumeApi();
    Transformer getOrderApi();
    PaymentApi getSettingsApi();
    ru.rustore.sdk.billingclient.payment.PaymentApi getPaymentApi();
    CacheApi getCacheApi();
    Fetcher getProductApi();
    ru.rustore.sdk.billingclient.purchase2.Analytics getAnalytics();
}
