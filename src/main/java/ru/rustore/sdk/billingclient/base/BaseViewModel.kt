/*
 * Adds a stream of one-off effects next to the state kept by the parent view model.
 */
package ru.rustore.sdk.billingclient.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Модель экрана с разовыми событиями для экрана (эффектами) сверх состояния.
 */
abstract class BaseViewModel<S, E> : ru.rustore.sdk.billingclient.viewmodel.BaseViewModel<S>() {

    /**
     * No replay and no buffer: an effect sent while nobody collects is dropped, and emit waits
     * until every current collector has taken it.
     */
    private val effectsFlow = MutableSharedFlow<E>()

    val effects: SharedFlow<E> get() = effectsFlow

    fun sendEffect(effect: E) {
        viewModelScope.launch { effectsFlow.emit(effect) }
    }
}
