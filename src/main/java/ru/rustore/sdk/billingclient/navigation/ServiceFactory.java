/*
 * Creates a new ErrorRouter on each get(), wrapping the ResultListener fetched from the stored
 * provider at that moment.
 */
package ru.rustore.sdk.billingclient.navigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.listeners.ResultListener;

public final class ServiceFactory implements Factory<ErrorRouter> {

    public final Provider<ResultListener> resultListenerProvider;

    /**
     * Only a DelegateFactory is accepted; calling get() before its delegate is set throws
     * IllegalStateException.
     */
    public ServiceFactory(DelegateFactory<ResultListener> resultListenerProvider) {
        this.resultListenerProvider = resultListenerProvider;
    }

    @Override
    public ErrorRouter get() {
        ResultListener resultListener = resultListenerProvider.get();
        return new ErrorRouter(resultListener);
    }

}
