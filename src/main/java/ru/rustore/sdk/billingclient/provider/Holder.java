package ru.rustore.sdk.billingclient.provider;

import ru.rustore.sdk.billingclient.status.Callback;

/**
 * Named item that accepts a status callback through attach.
 */
public interface Holder {
    String getName();
    void attach(Callback callback);
}
