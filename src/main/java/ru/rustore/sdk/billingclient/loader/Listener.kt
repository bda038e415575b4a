/*
 * Declares one suspending load step that takes an integer timeout.
 */
package ru.rustore.sdk.billingclient.loader

internal interface Listener {
    suspend fun load(timeout: Int)
}
