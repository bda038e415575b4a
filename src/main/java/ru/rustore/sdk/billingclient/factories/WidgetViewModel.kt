/*
 * Contract for a payment-widget presenter: selection, release, enabling, and an enabled state
 * exposed as a mutable flow.
 */
package ru.rustore.sdk.billingclient.factories

import kotlinx.coroutines.flow.MutableStateFlow
import ru.rustore.sdk.billingclient.paymentways.Refreshable

internal interface WidgetViewModel : Refreshable {

    fun select()

    fun release()

    fun setEnabled(enabled: Boolean)

    val enabledState: MutableStateFlow<Boolean>

    suspend fun awaitEnabled(): Boolean
}
