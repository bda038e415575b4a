/*
 * Single-method interface returning a ConfigHolder from the wiring2 package.
 */
package ru.rustore.sdk.billingclient.component3;

import ru.rustore.sdk.billingclient.wiring2.ConfigHolder;

public interface ComponentProvider {
    ConfigHolder provide();
}
