/*
 * Returns kotlinx's shared IO dispatcher, meant for blocking work; every call returns the same
 * Dispatchers.IO.
 */
package ru.rustore.sdk.billingclient.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherProvider implements DispatcherProvider {
    @Override // ru.rustore.sdk.billingclient.dispatcher.DispatcherProvider
    public final CoroutineDispatcher getDispatcher() {
        return Dispatchers.getIO();
    }
}
