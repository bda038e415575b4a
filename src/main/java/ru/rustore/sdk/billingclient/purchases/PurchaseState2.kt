package ru.rustore.sdk.billingclient.purchases

/** A purchase's state as the server reports it (sent by name). */
enum class PurchaseState2 { CREATED, INVOICE_CREATED, CONFIRMED, PAID, PAUSED, CANCELLED, CONSUMED, CLOSED, TERMINATED }
