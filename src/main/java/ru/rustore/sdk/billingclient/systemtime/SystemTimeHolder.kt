/*
 * Keeps a SystemTimeRepository; the internal constructor limits creation to this module.
 */
package ru.rustore.sdk.billingclient.systemtime

import ru.rustore.sdk.billingclient.a6.SystemTimeRepository

public class SystemTimeHolder internal constructor(
    private val systemTimeRepository: SystemTimeRepository
)
