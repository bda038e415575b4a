/*
 * Supplies a log message holding the enabled flag, building the string only when invoked.
 */
package ru.rustore.sdk.billingclient.factories

internal class MobileAvailableLogger(
    private val enabled: Boolean
) : () -> Any {

    override fun invoke(): Any =
        "isMobileAvailable isPaylibMobileEnabled(" + enabled + ')'
}
