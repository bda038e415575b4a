package ru.rustore.sdk.billingclient.response

/** Transport settings by name. */
data class RequestConfig(val settings: Map<String, String>?)
