package ru.rustore.sdk.billingclient.status

/** The kind of server call a request belongs to. */
enum class Callback { PURCHASES, PRODUCTS, APPLICATIONS, SUBSCRIPTIONS }
