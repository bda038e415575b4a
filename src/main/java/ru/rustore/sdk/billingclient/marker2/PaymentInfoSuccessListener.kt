package ru.rustore.sdk.billingclient.marker2

import ru.rustore.sdk.billingclient.authorization.WebAuthorizationInfo

/** Gets the payment info the store answered. */
typealias PaymentInfoSuccessListener = (WebAuthorizationInfo) -> Unit
