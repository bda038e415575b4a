/*
 * Exposes two no-argument getters, returning BillingInfo and BillingSettingsInfo.
 */
package ru.rustore.sdk.billingclient.config2;

import ru.rustore.sdk.billingclient.purchase2.BillingInfo;
import ru.rustore.sdk.billingclient.purchase2.BillingSettingsInfo;

public interface ConfigProvider {
    BillingInfo getInfo();
    BillingSettingsInfo getConfig();
}
