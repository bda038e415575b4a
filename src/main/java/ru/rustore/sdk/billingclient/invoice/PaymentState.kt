/*
 * Events sent on eventFlow: Error carries an optional cause through ErrorProvider, while Empty
 * carries nothing.
 */
package ru.rustore.sdk.billingclient.invoice

import ru.rustore.sdk.billingclient.state.ErrorProvider

internal sealed class PaymentState {
    data class Error(override val cause: Throwable?) : PaymentState(), ErrorProvider
    object Empty : PaymentState()
}
