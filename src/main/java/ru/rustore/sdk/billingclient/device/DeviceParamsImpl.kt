/*
 * Assembles device and app parameters on each property read. The optional analytics override is
 * asked first. When it is null or returns null, the value falls back to the resource provider,
 * Build, the device id storage or a fixed default.
 */
package ru.rustore.sdk.billingclient.device

import android.os.Build
import ru.rustore.sdk.billingclient.analytics.BillingAnalytics
import ru.rustore.sdk.billingclient.provider.Marker

class DeviceParamsImpl(
    private val device: ResourceProvider,
    private val deviceIdStorage: DeviceIdStorage,
    private val overrides: BillingAnalytics?,
    private val paylibPaymentFeatureFlags: Marker
) : DeviceParams {

    /**
     * Delegates on every read, so the first read on a fresh install creates and stores a new id.
     */
    override val deviceId: String
        get() = deviceIdStorage.getDeviceId()

    /**
     * Both a missing override object and a null model from it fall back to device.start() followed
     * by Build.MODEL.
     */
    override val model: String
        get() = overrides?.getModel() ?: run {
            device.start()
            Build.MODEL
        }

    override val manufacturer: String
        get() = overrides?.getManufacturer() ?: device.getManufacturer()

    override val osVersion: String
        get() = overrides?.getOsVersion() ?: run {
            device.stop()
            Build.VERSION.RELEASE
        }

    /**
     * A blank override package name counts as absent and falls back to device.packageName.
     */
    override val appPackageName: String
        get() = overrides?.getAppPackageName()?.ifBlank { null } ?: device.packageName

    /**
     * sdkName, sdkVersion, language and timezone have no fallback and are null whenever overrides
     * is null.
     */
    override val sdkName: String?
        get() = overrides?.getSdkName()

    override val sdkVersion: String?
        get() = overrides?.getSdkVersion()

    /**
     * Example: with overrides null, or getPlatform returning null, platform is "ANDROID".
     */
    override val platform: String
        get() = overrides?.getPlatform() ?: "ANDROID"

    override val language: String?
        get() = overrides?.getLanguage()

    override val timezone: String?
        get() = overrides?.getTimeZone()
}
