package ru.rustore.sdk.billingclient.analytics;

/**
 * Device values that replace the ones read from the device; a null value keeps the device's own.
 */
public interface BillingAnalytics {
    String getAppPackageName();

    String getLanguage();

    String getManufacturer();

    String getModel();

    String getOsVersion();

    String getPlatform();

    String getSdkName();

    String getSdkVersion();

    String getTimeZone();
}
