/*
 * Supplies coroutine dispatchers: the standard main, IO and default ones, plus a separate
 * dispatcher backed by one named thread. Work sent to that dispatcher runs one task at a time.
 */
package ru.rustore.sdk.billingclient.dispatchers

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal class DefaultDispatcherProvider : DispatcherProvider {

    /**
     * The executor and its thread are created only on the first read of this property and are then
     * reused.
     */
    val sequentialDispatcher by lazy { createSequentialDispatcher() }

    override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun getDefault(): CoroutineDispatcher = Dispatchers.Default

    companion object {

        private fun newNamedThread(
            threadName: String,
            runnable: Runnable?
        ): Thread {
            return Thread(runnable, threadName)
        }

        /**
         * A single-thread executor runs submitted tasks one after another in submission order, all
         * on the thread named "sequentialWork".
         */
        private fun createSequentialDispatcher(): ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor { runnable ->
                newNamedThread(
                    threadName = "sequentialWork",
                    runnable = runnable
                )
            }.asCoroutineDispatcher()


    }
}
