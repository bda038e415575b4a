/*
 * Builds a lazy log message that prefixes the described throwable with "Throwable: ".
 */
package ru.rustore.sdk.billingclient.platform

import ru.rustore.sdk.billingclient.result3.describe

internal class ThrowableMessage(private val throwable: Throwable) : () -> Any? {

    override fun invoke(): Any = "Throwable: ${throwable.describe()}"
}
