/*
 * Builds a lazy log message that embeds the given return deeplink.
 */
package ru.rustore.sdk.billingclient.sbolpay

internal class ReturnDeeplinkLogMessage(private val returnDeeplink: String) : () -> String {

    override fun invoke(): String = "makeReturnDeeplink: returnDeeplink($returnDeeplink)"
}
