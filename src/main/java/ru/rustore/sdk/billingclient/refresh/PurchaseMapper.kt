/*
 * Declares one suspending refresh operation with no arguments or result.
 */
package ru.rustore.sdk.billingclient.refresh

internal interface PurchaseMapper {
    suspend fun refresh()
}
