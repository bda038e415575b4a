/*
 * Mirrors the view model's enabled state onto the widget checkbox: collect() subscribes, and each
 * emitted Boolean sets the checkbox's isEnabled.
 */
package ru.rustore.sdk.billingclient.factories

import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateCollector(
    private val viewModel: WidgetViewModel,
    private val view: MobileWidgetView
) {

    /**
     * Does not return on its own, since StateFlow collection never completes; cancel the calling
     * coroutine to stop it.
     */
    suspend fun collect() {
        viewModel.enabledState.collect(EnabledStateCollectorFlow(view))
    }

    private class EnabledStateCollectorFlow(
        private val view: MobileWidgetView
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            view.binding.widgetCheckbox.isEnabled = value
        }
    }

}
