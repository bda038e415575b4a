/*
 * Runs a suspending request on the IO dispatcher and reports it as a stream of states: Loading
 * first, then Content with the result or Error holding a BillingException. Failures other than
 * cancellation are logged and emitted as Error, not thrown to the collector.
 */
package ru.rustore.sdk.billingclient.gmark

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.errors.BillingException
import ru.rustore.sdk.billingclient.factory3.ErrorLogger
import ru.rustore.sdk.billingclient.factory3.LogLevel
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment3.Resource

internal class GmarktRequestWrapper(
    val coroutineDispatchers: DispatcherProvider,
    loggerFactory: LoggerResolver,
) {

    private val logger = loggerFactory.findLogger(TAG)

    /**
     * The flow is cold, so the action runs again each time the flow is collected.
     */
    fun <T : Any> execute(action: suspend () -> T): Flow<Resource<T>> =
        flow<Resource<T>> { executeRequest(action) }.flowOn(coroutineDispatchers.ioDispatcher)

    private suspend fun <T : Any> FlowCollector<Resource<T>>.executeRequest(
        requestBlock: suspend () -> T
    ) {
        emit(Resource.Loading)
        val result = try {
            Resource.Content<T>(
                requestBlock.invoke()
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still stops the flow instead of
            // becoming an Error state.
            if (e is CancellationException) throw e
            (logger as ErrorLogger).log(LogLevel.ERROR, e) { "Failed! $e" }

            if (e is BillingException) {
                Resource.Error(e)
            } else {
                // Other exceptions are wrapped so collectors only see BillingException, with the
                // original kept as the cause.
                Resource.Error(BillingException(e.message, null, e))
            }
        }
        emit(result)
    }

    companion object {
        private const val TAG = "GmarktRequestWrapper"
    }
}
