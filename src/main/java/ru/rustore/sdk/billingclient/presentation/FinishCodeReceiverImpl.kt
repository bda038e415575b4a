package ru.rustore.sdk.billingclient.presentation

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Коды завершения платёжной формы: экраны сообщают, с чем форма закрывается (без кода — её закрыл
 * пользователь), приложение получает их потоком, пока форма открыта.
 */
internal class FinishCodeReceiverImpl(
    private val paylibStateManager: View2,
    private val repository: Repository,
    loggerFactory: LoggerResolver,
) : EventSource {
    private val logger = loggerFactory.findLogger("PaylibFinishCodeReceiver")

    private val events = MutableSharedFlow<ErrorCategory>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun getEvents(): Flow<ErrorCategory> = events

    override fun finish(code: ErrorCategory?) {
        val finishCode = code ?: ErrorCategory.CLOSED_BY_USER
        logger.d { "finish $finishCode purchase(${repository.purchaseId()})" }
        events.tryEmit(finishCode)
    }
}
