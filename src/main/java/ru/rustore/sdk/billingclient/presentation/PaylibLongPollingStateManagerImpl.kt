package ru.rustore.sdk.billingclient.presentation

import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Ожидание статуса оплаты длинными опросами: идёт оно или остановлено.
 */
internal class PaylibLongPollingStateManagerImpl(loggerFactory: LoggerResolver) : Controller {
    private val logger = loggerFactory.findLogger("PaylibLongPollingStateManager")

    @Volatile
    private var state = ControllerState.STOPPED

    override fun start() {
        logger.d { "start" }
        state = ControllerState.STARTED
    }

    override fun stop() {
        logger.d { "stop" }
        state = ControllerState.STOPPED
    }

    override fun getState(): ControllerState = state
}
