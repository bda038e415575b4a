/*
 * Suspending lambda that ignores its scope and asks the PurchaseViewModel to confirm the purchase.
 */
package ru.rustore.sdk.billingclient.payment4

import kotlinx.coroutines.CoroutineScope

internal class ProcessPaymentLambda(private val viewModel: PurchaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirmPurchase()
    }
}
