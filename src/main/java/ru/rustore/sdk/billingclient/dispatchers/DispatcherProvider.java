/*
 * Supplies three coroutine dispatchers: one for the main thread, one for I/O work and a default
 * one.
 */
package ru.rustore.sdk.billingclient.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public interface DispatcherProvider {
    MainCoroutineDispatcher getMainDispatcher();

    CoroutineDispatcher getIoDispatcher();

    CoroutineDispatcher getDefault();
}
