package ru.rustore.sdk.billingclient.model.purchase

/** Состояние покупки. */
enum class PurchaseState { CREATED, INVOICE_CREATED, CONFIRMED, PAID, PAUSED, CANCELLED, CONSUMED, CLOSED, TERMINATED }
