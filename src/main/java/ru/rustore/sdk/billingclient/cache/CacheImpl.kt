package ru.rustore.sdk.billingclient.cache

import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import ru.rustore.sdk.billingclient.a5.Cache

/**
 * The JSON format of every network client: kotlinx Json with its defaults, so a key the classes
 * do not declare is an error.
 */
internal class CacheImpl : Cache, StringFormat by Json
