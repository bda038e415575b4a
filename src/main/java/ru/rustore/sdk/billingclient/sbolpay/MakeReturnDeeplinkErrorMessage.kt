package ru.rustore.sdk.billingclient.sbolpay

/**
 * Deferred error text: a null throwable message renders as "null".
 */
internal class MakeReturnDeeplinkErrorMessage(private val throwable: Throwable) : () -> Any? {
    override fun invoke(): Any? = "makeReturnDeeplink: ${throwable.message}"
}
