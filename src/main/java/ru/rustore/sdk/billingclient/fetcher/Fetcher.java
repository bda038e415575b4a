package ru.rustore.sdk.billingclient.fetcher;

import ru.rustore.sdk.billingclient.subscriptions.ChangePaymentMethodSuspend;

public interface Fetcher {
    /**
     * Returns Object, so callers must cast the result for the key.
     */
    Object fetch(String key, ChangePaymentMethodSuspend continuation);
}
