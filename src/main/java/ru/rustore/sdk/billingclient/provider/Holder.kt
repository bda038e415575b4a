/*
 * A named holder that a status Callback can be attached to.
 */
package ru.rustore.sdk.billingclient.provider

import ru.rustore.sdk.billingclient.status.Callback

interface Holder {
    val name: String
    fun attach(callback: Callback)
}
