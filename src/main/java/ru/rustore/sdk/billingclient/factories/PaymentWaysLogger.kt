/*
 * Supplies a log message saying whether payment ways contain mobile, built on invoke.
 */
package ru.rustore.sdk.billingclient.factories

internal class PaymentWaysLogger(
    private val enabled: Boolean
) : () -> Any {

    override fun invoke(): Any =
        "isMobileAvailable isPaymentWaysContainsMobile(" + enabled + ')'
}
