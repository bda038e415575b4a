package ru.rustore.sdk.billingclient.sbolpay

/**
 * Deferred log text: the deeplink is formatted only when invoked.
 */
internal class ReturnDeeplinkLogMessage(private val returnDeeplink: String) : () -> Any? {

    override fun invoke(): Any = "makeReturnDeeplink: returnDeeplink($returnDeeplink)"
}
