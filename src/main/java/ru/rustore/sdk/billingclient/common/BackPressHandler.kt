package ru.rustore.sdk.billingclient.common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Кнопка «Назад» на экране формы выполняет [onBack], пока виден вид экрана.
 */
internal object BackPressHandler {
    fun register(fragment: Fragment, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBack()
            }
        )
    }
}
