/*
 * Exposes one StringProvider through a single getter.
 */
package ru.rustore.sdk.billingclient.wiring2;

import ru.rustore.sdk.billingclient.provider.StringProvider;

public interface ConfigHolder {
    StringProvider getDependencies();
}
