/*
 * Exposes a LoggerResolver through getCheckout(); implementations decide where it comes from.
 */
package ru.rustore.sdk.billingclient.checkout3;

import ru.rustore.sdk.billingclient.logging.LoggerResolver;

public interface CheckoutProvider {
    LoggerResolver getCheckout();
}
