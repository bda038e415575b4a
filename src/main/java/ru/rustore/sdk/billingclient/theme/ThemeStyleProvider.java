/*
 * Implements Options by turning the theme from a BillingClientThemeProvider into an integer mode
 * and by reporting a feature flag from the shared AppGraph.
 */
package ru.rustore.sdk.billingclient.theme;

import ru.rustore.sdk.billingclient.features.FeatureFlags;
import ru.rustore.sdk.billingclient.options.Options;
import ru.rustore.sdk.billingclient.presentation.BillingClientTheme;
import ru.rustore.sdk.billingclient.provider.BillingClientThemeProvider;
import ru.rustore.sdk.billingclient.serverconfig.AppGraph;

public final class ThemeStyleProvider implements Options {
    /**
     * The FeatureFlags object is fetched once at construction, so AppGraph must be ready by then;
     * isEnabled still queries it on every call.
     */
    public final FeatureFlags flags = (FeatureFlags) AppGraph.instance.getValue().featureFlags.getValue();
    public final BillingClientThemeProvider themeProvider;

    public ThemeStyleProvider(BillingClientThemeProvider billingClientThemeProvider) {
        this.themeProvider = billingClientThemeProvider;
    }

    // Maps the client theme to a style code; 0 when no theme is provided.
    @Override
    public final int getThemeMode() {
        // A null provider is treated like a null theme; for example, Dark gives 3, Light gives 2,
        // and any other theme gives 0.
        BillingClientTheme theme = this.themeProvider != null ? this.themeProvider.provide() : null;
        if (theme == null) {
            return 0;
        }
        switch (theme) {
            case Light:
                return 2;
            case Dark:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.flags.isEnabled();
    }
}
