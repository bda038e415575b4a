package ru.rustore.sdk.billingclient.marker2

/** Gets the failure of a payment-info request. */
typealias PaymentInfoErrorListener = (Throwable) -> Unit
