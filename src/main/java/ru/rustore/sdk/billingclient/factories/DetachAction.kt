/*
 * Releases a widget view's presenter, if set; MobileWidgetView registers it for detach.
 */
package ru.rustore.sdk.billingclient.factories

internal class DetachAction(
    private val view: MobileWidgetView
) : () -> Unit {

    override fun invoke() {
        view.presenter?.release()
    }
}
