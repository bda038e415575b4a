/*
 * Declares the contract for the card-pay widget: shared flows that carry purchase events, the
 * current invoice, the selected card and loyalty card details, plus calls to check availability,
 * reset, set loading, hide, dismiss and show details.
 */
package ru.rustore.sdk.billingclient.animation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.model.LoyaltyCard
import ru.rustore.sdk.billingclient.paymentways.Refreshable
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice

internal interface CardPayWidgetHandler : Refreshable {
    val events: MutableSharedFlow<PurchaseEvent>
    val productState: MutableStateFlow<Invoice?>
    val selectedState: MutableStateFlow<Card?>
    val detailsState: MutableStateFlow<LoyaltyCard?>

    suspend fun isAvailable(): Boolean
    fun reset()
    fun setLoading(loading: Boolean)
    fun hide()
    fun dismiss()
    fun showDetails()
}
