/*
 * Exposes fifteen accessors through which callers get shared billing collaborators without knowing
 * how they are built. These include caches, repositories, mappers and the payment, product,
 * subscription and purchase interactors. The interface takes no arguments and says nothing about
 * lifetime, so whether repeated calls return the same instance depends on the implementation.
 */
package ru.rustore.sdk.billingclient.components;

import ru.rustore.sdk.billingclient.auth.MessageFormatter;
import ru.rustore.sdk.billingclient.auth.ProductLookup;
import ru.rustore.sdk.billingclient.banks.PurchaseMapper;
import ru.rustore.sdk.billingclient.cache.BillingCache;
import ru.rustore.sdk.billingclient.facade.PurchasesInteractor;
import ru.rustore.sdk.billingclient.loading2.MobilePaymentInteractor;
import ru.rustore.sdk.billingclient.loading2.SmsCodeInteractor;
import ru.rustore.sdk.billingclient.products.ProductsInteractor;
import ru.rustore.sdk.billingclient.purchases.OrderCleaner;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.readiness.Readiness;
import ru.rustore.sdk.billingclient.store.PurchaseStore;
import ru.rustore.sdk.billingclient.subscriptions.SubscriptionsInteractorImpl;
import ru.rustore.sdk.billingclient.util.StringChecker;
import ru.rustore.sdk.billingclient.card.ValueAccessor;

public interface ComponentHolder {

    MessageFormatter getMessageFormatter();

    BillingCache getBillingCache();

    /**
     * Returns a PurchaseMapper, and callers should go by the return type for what this accessor
     * yields.
     */
    PurchaseMapper getJsonClient();

    PurchaseRepository getPurchaseRepository();

    ProductLookup getProductLookup();

    StringChecker getStringChecker();

    SubscriptionsInteractorImpl getSubscriptionsInteractor();

    ProductsInteractor getProductsInteractor();

    MobilePaymentInteractor getPaymentService();

    SmsCodeInteractor getPaymentFacade();

    PurchaseStore getPurchaseStore();

    Readiness getReadiness();

    OrderCleaner getBillingService();

    ValueAccessor getValueAccessor();

    PurchasesInteractor getNetworkFacade();
}
