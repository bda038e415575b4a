package ru.rustore.sdk.billingclient.components;

import ru.rustore.sdk.billingclient.auth.MessageFormatter;
import ru.rustore.sdk.billingclient.auth.ProductLookup;
import ru.rustore.sdk.billingclient.catalog.ProductsInteractor;
import ru.rustore.sdk.billingclient.config.ConfigHolder;
import ru.rustore.sdk.billingclient.orders.OrdersInteractor;
import ru.rustore.sdk.billingclient.payment.PaymentInteractor;
import ru.rustore.sdk.billingclient.purchases.PurchaseRepository;
import ru.rustore.sdk.billingclient.readiness.Readiness;
import ru.rustore.sdk.billingclient.session.SessionManager;
import ru.rustore.sdk.billingclient.storage.SettingsStore;
import ru.rustore.sdk.billingclient.storage.StorageHolder;
import ru.rustore.sdk.billingclient.store.PurchaseStore;
import ru.rustore.sdk.billingclient.subscriptions.SubscriptionsInteractorImpl;
import ru.rustore.sdk.billingclient.util.StringChecker;
import ru.rustore.sdk.billingclient.card.ValueAccessor;

/**
 * Exposes the shared components to code outside the graph. The interface does not say whether
 * repeated calls return the same instance. Callers that need one shared object should keep the
 * result instead of calling again.
 */
public interface ComponentHolder {

    MessageFormatter messageFormatter();

    ConfigHolder configHolder();

    StorageHolder storageHolder();

    PurchaseRepository purchaseRepository();

    ProductLookup productLookup();

    StringChecker stringChecker();

    SubscriptionsInteractorImpl subscriptionsInteractor();

    ProductsInteractor productsInteractor();

    PaymentInteractor paymentInteractor();

    SessionManager sessionManager();

    PurchaseStore purchaseStore();

    Readiness readiness();

    OrdersInteractor ordersInteractor();

    ValueAccessor valueAccessor();

    SettingsStore settingsStore();
}
