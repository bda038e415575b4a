/*
 * Supplies a ConfigWrapper through getExecutor and a StringProvider through getStorage.
 */
package ru.rustore.sdk.billingclient.component2;

import ru.rustore.sdk.billingclient.creator.ConfigWrapper;
import ru.rustore.sdk.billingclient.provider.StringProvider;

public interface ExternalDeps {
    ConfigWrapper getExecutor();
    StringProvider getStorage();
}
