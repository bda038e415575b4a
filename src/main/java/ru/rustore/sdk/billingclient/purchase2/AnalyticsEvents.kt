package ru.rustore.sdk.billingclient.purchase2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Поток событий аналитики платёжных инструментов; события без подписчиков не копятся.
 */
internal class AnalyticsEvents : Analytics {
    private val events = MutableSharedFlow<Any>()

    override fun close() = reset()

    override fun getFlow(): Flow<Any> = events

    override fun reset() = events.resetReplayCache()
}
