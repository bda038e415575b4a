/*
 * Supplies the coroutine dispatcher that callers run their work on.
 */
package ru.rustore.sdk.billingclient.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getDispatcher();
}
