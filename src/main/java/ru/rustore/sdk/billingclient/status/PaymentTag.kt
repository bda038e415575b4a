/*
 * Closed set of payment ways that each carry a URL.
 */
package ru.rustore.sdk.billingclient.status

/**
 * Способ оплаты, используемый данным инвойсом
 */
public sealed class PaymentTag {

    /**
     * SberPay, by the deeplink [url].
     */
    public data class SbolPay(val url: String) : PaymentTag() {
        override fun toString(): String {
            return "SbolPay(url=$url)"
        }
    }

    /**
     * The web payment page at [url].
     */
    public data class Web(val url: String) : PaymentTag() {
        override fun toString(): String {
            return "Web(url=$url)"
        }
    }
}
