/*
 * Exposes the ClientAdapter taken from a ProviderHolder through getConfig; the reference is read
 * once at construction, so later changes to the holder's field are not seen.
 */
package ru.rustore.sdk.billingclient.dependencies;

import ru.rustore.sdk.billingclient.creator.ClientAdapter;
import ru.rustore.sdk.billingclient.creator.ProviderHolder;
import ru.rustore.sdk.billingclient.di2.ConfigComponent;

public final class SettingsHolder implements ConfigComponent {
    public final ClientAdapter settings;

    public SettingsHolder(ProviderHolder providerHolder) {
        this.settings = providerHolder.clientAdapter;
    }

    @Override
    public final ClientAdapter getConfig() {
        return this.settings;
    }
}
