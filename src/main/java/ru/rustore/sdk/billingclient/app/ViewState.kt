/*
 * Three UI states: idle, ready, or an error carrying an optional cause exposed through
 * ErrorProvider.
 */
package ru.rustore.sdk.billingclient.app

import ru.rustore.sdk.billingclient.state.ErrorProvider

internal sealed class ViewState {
    internal object Idle : ViewState()
    internal object Ready : ViewState()
    internal data class Error(override val cause: Throwable?) : ViewState(), ErrorProvider
}
