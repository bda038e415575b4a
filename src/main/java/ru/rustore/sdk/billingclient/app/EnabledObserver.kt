/*
 * Suspends while collecting the presenter's disabled-state flow, enabling the widget checkbox
 * whenever the emitted value is false.
 */
package ru.rustore.sdk.billingclient.app

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.observe(viewModel: Logger, view: TBankWidgetView){
    viewModel.disabledState().collect { isEnabled ->
        view.binding.widgetCheckbox.isEnabled = !isEnabled
    }
}
