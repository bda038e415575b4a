package ru.rustore.sdk.billingclient.response

/** Transport settings by name; "disableSsl" = "true" accepts any server certificate. */
data class RequestConfig(val settings: Map<String, String>?)
