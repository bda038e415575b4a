/*
 * Formats a log line with the given URL, only when invoked.
 */
package ru.rustore.sdk.billingclient.factory

internal class OpenUrlLog(private val url: String) : () -> Any {
    override fun invoke(): Any {
        return "openUrl($url)"
    }
}
