package ru.rustore.sdk.billingclient.app

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Когда виджет T-Pay прикреплён к окну, его отметка начинает следовать доступности способа оплаты.
 */
internal class WidgetClickListener(private val view: TBankWidgetView) : () -> Unit {
    override fun invoke() {
        val presenter = view.presenter ?: return
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { observe(presenter, view) }
    }
}
