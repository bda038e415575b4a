package ru.rustore.sdk.billingclient.utils

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.sdkit.paylib.paylibnative.ui.common.view.WidgetCheckBoxView
import ru.rustore.sdk.billingclient.views.updateState

/**
 * Отметка виджета способа оплаты.
 */
internal object CheckBoxUtils {
    /** Отметка выбрана: перерисовать её и сообщить об этом службам специальных возможностей. */
    fun onSelected(checkBox: WidgetCheckBoxView) {
        checkBox.updateState()
        checkBox.sendAccessibilityEvent()
    }

    fun update(checkBox: WidgetCheckBoxView) = checkBox.updateState()
}

/**
 * Действия, которые выполняются, когда вид прикреплён к окну.
 */
internal object ViewAttachUtils {
    fun doOnAttach(view: View, action: () -> Unit) = view.doOnAttach(action)

    fun whenAttached(view: View, action: () -> Unit) = view.doOnAttach(action)
}

/** Выполняет [action] сразу, если вид прикреплён к окну, иначе — при первом прикреплении. */
internal fun View.doOnAttach(action: () -> Unit) {
    if (isAttachedToWindow) {
        action()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                action()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/** Сообщает службам специальных возможностей, что отметка выбрана. */
internal fun WidgetCheckBoxView.sendAccessibilityEvent() = sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
