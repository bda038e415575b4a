/*
 * Contract that resolves a string value using given BillingOptions.
 */
package ru.rustore.sdk.billingclient.auth;

import ru.rustore.sdk.billingclient.result.BillingOptions;

public interface MessageFormatter {
    String resolve(String value, BillingOptions billingOptions);
}
