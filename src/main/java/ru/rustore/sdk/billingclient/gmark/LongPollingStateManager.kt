/*
 * Base for sources whose flow runs a mapping action through the request wrapper and, on success,
 * stores the result in a state flow.
 */
package ru.rustore.sdk.billingclient.gmark

import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class LongPollingStateManager<S : Any, T: Any>(
    private val action: Mapper<S>,
    private val wrapper: GmarktRequestWrapper,
) : FlowSource<S> {

    internal val state: MutableStateFlow<T?> = MutableStateFlow(null)
    override val flow
        get() = wrapper.execute { this@LongPollingStateManager.mapAndEmit() }

    private suspend fun mapAndEmit(): S =
        action.map().also {
            // Stored only after the action returns; the unchecked cast assumes S values are also
            // T.
            state.emit(it as T)
        }
}
