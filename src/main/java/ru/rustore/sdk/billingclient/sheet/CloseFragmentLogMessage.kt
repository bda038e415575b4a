/*
 * Formats the close-fragment log line from the exception's message, printing null if it has none.
 */
package ru.rustore.sdk.billingclient.sheet

internal class CloseFragmentLogMessage(
    private val exception: IllegalStateException
) : (() -> String) {
    
    override fun invoke(): String = "closeFragment: ${exception.message}"
}
