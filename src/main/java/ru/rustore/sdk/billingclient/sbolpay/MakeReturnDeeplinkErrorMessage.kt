/*
 * Builds a lazy log message holding the throwable's message, which may be null.
 */
package ru.rustore.sdk.billingclient.sbolpay

internal class MakeReturnDeeplinkErrorMessage(private val throwable: Throwable) : () -> String {
    override fun invoke(): String = "makeReturnDeeplink: ${throwable.message}"
}
