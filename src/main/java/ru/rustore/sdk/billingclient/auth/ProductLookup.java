/*
 * Contract that looks up a PaymentCompletion by a string key.
 */
package ru.rustore.sdk.billingclient.auth;

import ru.rustore.sdk.billingclient.payment3.PaymentCompletion;

public interface ProductLookup {
    PaymentCompletion findItem(String key);
}
