/*
 * Builds a DeviceAuthenticatorImpl from the router Computation of the payment status component and
 * the resolver from the logger factory provider.
 */
package ru.rustore.sdk.billingclient.result2;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.callbacks.Computation;
import ru.rustore.sdk.billingclient.di.BillingComponent;
import ru.rustore.sdk.billingclient.logging.LoggerResolver;

@SuppressWarnings({"unused", "rawtypes"})
public final class DeviceAuthenticatorFactory implements Factory {

    public final Provider paymentProvider;
    public final BillingComponent.PaymentStatusSourceProvider context;

    public DeviceAuthenticatorFactory(
            BillingComponent.PaymentStatusSourceProvider context,
            BillingComponent.LoggerFactoryProvider paymentProvider
    ) {
        this.context = context;
        this.paymentProvider = paymentProvider;
    }

    @Override
    public final Object get() {
        // Read straight from the component with no null check and fetched again on every get(), so
        // a null router reaches DeviceAuthenticatorImpl.
        Computation computation = context.dependencies.getRouter();
        LoggerResolver resolver = (LoggerResolver) paymentProvider.get();
        // Each get() builds a new DeviceAuthenticatorImpl. Any sharing has to come from a scoped provider wrapped
        // around this factory.
        return new DeviceAuthenticatorImpl(computation, resolver);
    }
}
