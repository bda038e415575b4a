package ru.rustore.sdk.billingclient.views

import android.view.View
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView

/** Выполняет [action] при каждом откреплении вида от окна. */
internal fun View.doOnDetach(action: () -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) = action()
    })
}

/** Перерисовывает отметку по её текущему состоянию (выбрана, доступна). */
internal fun WidgetCheckBoxView.updateState() {
    refreshDrawableState()
    invalidate()
}
