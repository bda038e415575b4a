/*
 * Closed set of payment ways that each carry a URL.
 */
package ru.rustore.sdk.billingclient.status

/**
 * Способ оплаты, используемый данным инвойсом
 */
public sealed class PaymentTag {

    /**
     * Prints as SbolPay instead of its class name.
     */
    public data class ProfileTag(val url: String) : PaymentTag() {
        override fun toString(): String {
            return "SbolPay(url=$url)"
        }
    }

    /**
     * Prints as Web instead of its class name.
     */
    public data class AccountTag(val url: String) : PaymentTag() {
        override fun toString(): String {
            return "Web(url=$url)"
        }
    }
}
