package ru.rustore.sdk.billingclient.session

import android.os.SystemClock
import android.util.Log
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.presentation.View2

/**
 * Внутренняя аналитика платёжной формы: каждое событие пишется в журнал со временем от начала
 * сессии оплаты (от PaySheetLoading).
 */
internal class AnalyticsLogger(
    dispatcher: TokenAuthenticator,
    private val config: PaylibConfig,
    paylibStateManager: View2,
) : Listener {
    private var startedAt = SystemClock.elapsedRealtime()

    override fun onEvent(state: PaymentState) {
        val now = SystemClock.elapsedRealtime()
        if (state == PaymentState.PaySheetLoading) startedAt = now
        Log.d("PaylibAnalytics", "$state +${now - startedAt} ms${if (config.isSandbox()) " (sandbox)" else ""}")
    }
}
