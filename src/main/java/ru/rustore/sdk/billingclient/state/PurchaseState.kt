package ru.rustore.sdk.billingclient.state

/**
 * The purchase state the payment sheet waits on. Read by ordinal: 0 still waiting, 1..3 paid,
 * 4..9 failed.
 */
enum class PurchaseState { INVOICE_CREATED, PAID, CONFIRMED, CONSUMED, CANCELLED, FAILED, CLOSED, PAUSED, TERMINATED, CREATED }
