/*
 * Applies the action to the view for every value the flow emits. bind suspends until the flow
 * completes, so cancelling the calling coroutine stops the updates.
 */
package ru.rustore.sdk.billingclient.sheet

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewFlowBinder<T>(
    private val flow: Flow<T>,
    private val action: View.(T) -> Unit,
    private val view: View
) {
    
    suspend fun bind() {
        flow.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                view.action(value)
            }
        })
    }
}
