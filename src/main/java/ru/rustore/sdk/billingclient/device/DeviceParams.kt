package ru.rustore.sdk.billingclient.device

/** What the SDK tells its servers about the device and the app. */
interface DeviceParams {
    val deviceId: String
    val model: String
    val manufacturer: String
    val osVersion: String
    val appPackageName: String
    val sdkName: String?
    val sdkVersion: String?
    val platform: String
    val language: String?
    val timezone: String?

    /** The purchases of one device form one session, named by the device id. */
    fun sessionId(): String = deviceId

    /** The application whose products are asked for: the app's package. */
    fun applicationId(): String = appPackageName
}
