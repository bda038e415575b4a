package ru.rustore.sdk.billingclient.marker2

/** Gets the failure of a pay-token request. */
typealias PayTokenErrorListener = (Throwable) -> Unit
