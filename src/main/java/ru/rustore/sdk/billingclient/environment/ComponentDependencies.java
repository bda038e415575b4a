/*
 * External inputs this component relies on: an Android Context and a set of coroutine dispatchers.
 */
package ru.rustore.sdk.billingclient.environment;

import android.content.Context;

import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider;

public interface ComponentDependencies {
    Context getContext();

    DispatcherProvider getDispatchers();
}
