package ru.rustore.sdk.billingclient.auth

import ru.rustore.sdk.billingclient.status.AuthToken

/** Source of the pay token; code is the kind of call it is for (status.Callback ordinal). */
interface Listener {
    suspend fun getProductToken(code: Int): AuthToken
}
