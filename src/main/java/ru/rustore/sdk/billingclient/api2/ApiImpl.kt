/*
 * Builds the purchase payload for the product the payment sheet was opened for, taken from the
 * current sheet state.
 */
package ru.rustore.sdk.billingclient.api2

import ru.rustore.sdk.billingclient.payload.GmarktProductPayload
import ru.rustore.sdk.billingclient.payload.PurchasePayload
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2

/** The product purchase the sheet was opened for, read from the sheet's state. */
internal class ApiImpl(private val paylibStateManager: View2) : ApiComponent {
    /**
     * A finishing state supplies the product, order, amount and description. A processing state
     * supplies only the product id, with the rest null. Any other state throws
     * IllegalStateException.
     */
    override fun provide(): PurchasePayload = when (val state = paylibStateManager.getPaylibState()) {
        is PaylibState.FinishingState -> state.flowArgs.run { GmarktProductPayload(productId, orderId, amount, description) }
        is PaylibState.ProcessingState -> GmarktProductPayload(state.productArgs.productId, null, null, null)
        else -> throw IllegalStateException("Нет покупки продукта: $state")
    }
}
