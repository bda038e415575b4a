/*
 * ConfigHolder implementation whose getDependencies returns the one StringProvider created with
 * each instance. That provider's provide delegates to the static emptyString helper, so every call
 * returns the same literal and never null.
 */
package ru.rustore.sdk.billingclient.component3;

import ru.rustore.sdk.billingclient.provider.StringProvider;
import ru.rustore.sdk.billingclient.wiring2.ConfigHolder;

public final class EmptyProvider implements ConfigHolder {
    public final StringProvider provider = new StringProvider() {
        @Override // ru.rustore.sdk.billingclient.provider.StringProvider
        public final String provide() {
            String emptyString;
            emptyString = EmptyProvider.emptyString();
            return emptyString;
        }
    };

    public static final String emptyString() {
        return "";
    }

    @Override // ru.rustore.sdk.billingclient.wiring2.ConfigHolder
    public final StringProvider getDependencies() {
        return this.provider;
    }
}
