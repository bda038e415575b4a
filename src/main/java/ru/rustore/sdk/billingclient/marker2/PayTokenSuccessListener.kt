package ru.rustore.sdk.billingclient.marker2

/** Gets the pay token the store answered. */
typealias PayTokenSuccessListener = (String) -> Unit
