package ru.rustore.sdk.billingclient.wiring;

import ru.rustore.sdk.billingclient.provider.StringProvider;

/**
 * The store of dependency values next to wiring2.ComponentDependencies.
 */
public interface ComponentConfig {
    StringProvider getDependencies();
}
