/*
 * Keeps one screen state in a MutableStateFlow and launches flow collection in viewModelScope, so
 * every collector is cancelled when the model is cleared.
 */
package ru.rustore.sdk.billingclient.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Модель экрана: держит состояние экрана в потоке и собирает потоки в своей области корутин.
 */
abstract class BaseViewModel<S> : ViewModel() {

    /** Начальное состояние экрана. */
    protected abstract fun initialState(): S

    /**
     * Built lazily so that initialState runs on first use, after the subclass constructor has set
     * its fields, rather than from this base constructor.
     */
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(initialState()) }

    /**
     * Like mutableState below, this is the same flow object as stateFlow under another name.
     */
    val state: MutableStateFlow<S> get() = stateFlow

    val mutableState: MutableStateFlow<S> get() = stateFlow

    /**
     * Reads the current value, applies the reducer, and writes the result back.
     */
    fun reduceState(reducer: S.() -> S) {
        stateFlow.value = reducer(stateFlow.value)
    }

    fun <T> launchCollect(flow: Flow<T>, action: suspend (T) -> Unit): Job =
        viewModelScope.launch { flow.collect { action(it) } }

    /**
     * The JvmName prevents a JVM signature clash: this extension also compiles to
     * launchCollect(Flow, Function1).
     */
    @JvmName("launchCollectFlow")
    fun <T> Flow<T>.launchCollect(action: suspend (T) -> Unit): Job = launchCollect(this, action)

    fun <T> collectInScope(flow: Flow<T>, collector: FlowCollector<T>): Job =
        viewModelScope.launch { flow.collect(collector) }
}
