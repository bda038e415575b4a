package ru.rustore.sdk.billingclient.animation2

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Даёт экранам формы инфлейтер с темой формы (цвета и значки кнопок оплаты берутся из неё).
 */
internal class CacheStore(
    private val config: PaylibConfig,
    loggerFactory: LoggerResolver,
) {
    fun withTheme(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.paylib_design_bottom_dialog))
}
