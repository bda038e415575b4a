/*
 * Supplies a new OpenBankAppInteractorImpl on every get(), gathering its six constructor arguments
 * from the objects passed to the constructor. Four of them are read from component holders and
 * passed through Preconditions.checkNotNullFromComponent, so a null there throws before the
 * interactor is built. The other two come from Provider.get() calls whose Object results are cast.
 * All fields are final and set once in the constructor.
 */
package ru.rustore.sdk.billingclient.checkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.presentation.View2;

public final class CheckoutFactory implements Factory {

    /**
     * get() never calls get() on this; it reads holder.getBillingService() and uses the result as
     * the OrderCleaner.
     */
    public final ru.rustore.sdk.billingclient.component2.AppComponent.LogProvider orderCleanerProvider;

    /**
     * Receives the StorageProvider argument; its get() result is cast to TokenAuthenticator.
     */
    public final Provider authenticatorProvider;

    /**
     * Supplies the MessageFormatter through holder.getMessageFormatter(), which get() null-checks.
     */
    public final ru.rustore.sdk.billingclient.component2.AppComponent.TokenProvider formatterProvider;

    public final Provider viewProvider;

    /**
     * The LoggerResolver comes from dependencies.getCheckout() rather than from a holder.
     */
    public final ru.rustore.sdk.billingclient.component2.AppComponent.SettingsFactory loggerProvider;

    public final ru.rustore.sdk.billingclient.component2.AppComponent.NetworkProvider valueAccessorProvider;

    public CheckoutFactory(ru.rustore.sdk.billingclient.component2.AppComponent.LogProvider module, ru.rustore.sdk.billingclient.component2.AppComponent.StorageProvider authProvider, ru.rustore.sdk.billingclient.component2.AppComponent.TokenProvider configModule, Provider tokenProvider, ru.rustore.sdk.billingclient.component2.AppComponent.SettingsFactory deviceModule, ru.rustore.sdk.billingclient.component2.AppComponent.NetworkProvider versionModule) {
        this.orderCleanerProvider = module;
        this.authenticatorProvider = authProvider;
        this.formatterProvider = configModule;
        this.viewProvider = tokenProvider;
        this.loggerProvider = deviceModule;
        this.valueAccessorProvider = versionModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        ru.rustore.sdk.billingclient.component2.AppComponent.LogProvider logProvider = this.orderCleanerProvider;
        ru.rustore.sdk.billingclient.purchases.OrderCleaner orderCleaner = (ru.rustore.sdk.billingclient.purchases.OrderCleaner) Preconditions.checkNotNullFromComponent(logProvider.holder.getBillingService());
        ru.rustore.sdk.billingclient.auth.TokenAuthenticator tokenAuthenticator = (ru.rustore.sdk.billingclient.auth.TokenAuthenticator) this.authenticatorProvider.get();
        ru.rustore.sdk.billingclient.component2.AppComponent.TokenProvider tokenProvider = this.formatterProvider;
        // Arguments are evaluated left to right, so a failing null check or cast stops before the
        // later providers are called.
        return new OpenBankAppInteractorImpl(orderCleaner, tokenAuthenticator, (ru.rustore.sdk.billingclient.auth.MessageFormatter) Preconditions.checkNotNullFromComponent(tokenProvider.holder.getMessageFormatter()), (View2) this.viewProvider.get(), (ru.rustore.sdk.billingclient.logging.LoggerResolver) Preconditions.checkNotNullFromComponent(this.loggerProvider.dependencies.getCheckout()), (ru.rustore.sdk.billingclient.card.ValueAccessor) Preconditions.checkNotNullFromComponent(this.valueAccessorProvider.holder.getValueAccessor()));
    }
}
