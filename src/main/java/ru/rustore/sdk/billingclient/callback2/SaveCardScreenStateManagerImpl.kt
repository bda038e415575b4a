/*
 * Holds one save-card screen decision that any screen can read or overwrite; each update is
 * logged.
 */
package ru.rustore.sdk.billingclient.callback2

import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Показывать ли экран сохранения карты: решение по последнему счёту, общее для экранов формы.
 */
internal class SaveCardScreenStateManagerImpl(loggerFactory: LoggerResolver) : Callback {
    private val logger = loggerFactory.findLogger("PaylibSaveCardScreenStateManager")

    /**
     * Volatile makes a value set on one thread visible to reads on others; before the first
     * setState the answer is NOT_SHOW_SCREEN.
     */
    @Volatile
    private var saveCardScreenState = SaveCardScreenState.NOT_SHOW_SCREEN

    override fun getState(): SaveCardScreenState = saveCardScreenState

    override fun setState(saveCardScreenState: SaveCardScreenState) {
        logger.d { "update $saveCardScreenState" }
        this.saveCardScreenState = saveCardScreenState
    }
}
