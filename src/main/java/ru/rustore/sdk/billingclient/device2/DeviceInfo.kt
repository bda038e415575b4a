/*
 * Describes the device as nine nullable strings: the OS name and version, model, manufacturer and
 * id, plus surface, surfaceVersion, channel and authConnector. Any of them may be absent, and
 * data-class equality compares all nine.
 */
package ru.rustore.sdk.billingclient.device2

public data class DeviceInfo(
    /**
     * Название операционной системы устройства
     */
    val devicePlatformType: String?,
    /**
     * Версия операционной системы устройства
     */
    val devicePlatformVersion: String?,
    /**
     * Модель устройства
     */
    val deviceModel: String?,
    /**
     * Производитель устройства
     */
    val deviceManufacturer: String?,
    /**
     * Идентификатор устройства
     */
    val deviceId: String?,
    val surface: String?,
    val surfaceVersion: String?,
    val channel: String?,
    val authConnector: String?,
)
