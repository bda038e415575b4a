/*
 * Collects the view model's events2 flow into the view through PaymentWaysIndexCollector,
 * suspending while collection runs.
 */
package ru.rustore.sdk.billingclient.paymentways

import com.sdkit.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView

internal suspend fun PaymentWaysIndexLoader(
    viewModel: ScreenContract,
    view: PaymentWaysView
) {
    viewModel.events2.collect(PaymentWaysIndexCollector(view))
}
