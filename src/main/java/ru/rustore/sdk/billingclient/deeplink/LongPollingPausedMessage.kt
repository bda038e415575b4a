/*
 * A function object that always returns one fixed message, usable wherever a () -> String is
 * expected.
 */
package ru.rustore.sdk.billingclient.deeplink

internal object LongPollingPausedMessage : () -> String {
    override fun invoke(): String {
        return "onViewPaused() LongPolling активен - недожидаемся и переходим на ручное обновление"
    }
}
