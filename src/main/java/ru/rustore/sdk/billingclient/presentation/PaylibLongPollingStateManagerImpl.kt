/*
 * Records whether payment-status long polling is running. The state starts at STOPPED, and start
 * and stop only set it, so repeated calls leave it unchanged.
 */
package ru.rustore.sdk.billingclient.presentation

import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Ожидание статуса оплаты длинными опросами: идёт оно или остановлено.
 */
internal class PaylibLongPollingStateManagerImpl(loggerFactory: LoggerResolver) : Controller {
    private val logger = loggerFactory.findLogger("PaylibLongPollingStateManager")

    /**
     * Volatile, so a change made on one thread is seen by getState on another.
     */
    @Volatile
    private var state = LongPollingState.STOPPED

    override fun start() {
        logger.d { "start" }
        state = LongPollingState.STARTED
    }

    override fun stop() {
        logger.d { "stop" }
        state = LongPollingState.STOPPED
    }

    override fun getState(): LongPollingState = state
}
