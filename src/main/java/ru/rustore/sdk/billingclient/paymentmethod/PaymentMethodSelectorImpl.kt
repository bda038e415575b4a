/*
 * Holds the selected payment method, or null, in an atomic reference so threads read the latest
 * value; each change is logged at debug level.
 */
package ru.rustore.sdk.billingclient.paymentmethod

import java.util.concurrent.atomic.AtomicReference
import ru.rustore.sdk.billingclient.card.ValueAccessor
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.status.CardEvent

internal class PaymentMethodSelectorImpl(
    loggerFactory: LoggerResolver,
) : ValueAccessor {

    private val logger = loggerFactory.findLogger(TAG)

    /**
     * Starts empty, so getValue returns null until setValue runs.
     */
    private val selectedMethod = AtomicReference<CardEvent>()

    override fun getValue(): CardEvent? = selectedMethod.get()

    override fun setValue(method: CardEvent?) {
        logger.d { "selectPaymentMethod($method)" }
        selectedMethod.set(method)
    }

    companion object {
        private const val TAG = "PaymentMethodSelectorImpl"
    }
}
