package ru.rustore.sdk.billingclient.checkout2

import ru.rustore.sdk.billingclient.creator.ConfigWrapper
import ru.rustore.sdk.billingclient.polling.LongPollingParams
import ru.rustore.sdk.billingclient.provider.StringProvider
import ru.rustore.sdk.billingclient.token.Token

/**
 * Настройки платёжной формы SDK. У приложения нет своих переключателей формы: все способы оплаты,
 * которые предлагает счёт, включены; перед оплатой новой картой предлагается сохранить её; в
 * списке банков СБП видны и неустановленные приложения; статус оплаты ждётся длинными опросами.
 * Тема формы — [config].
 */
internal class PaylibConfigImpl(
    private val token: Token,
    private val wallet: StringProvider,
    val config: ConfigWrapper?,
) : PaylibConfig {
    override val isSbpEnabled = true
    override val isMobileEnabled = true
    override val isTpayEnabled = true
    override val isSbolPayDeeplinkEnabled = true
    override val longPollingParams = LongPollingParams(firstWaitSec = 5, retryWaitSec = 5, retriesLimit = 3)

    override fun isSandbox() = !isProduction()

    override fun isProduction() = true

    override fun isBackPressesEnabled() = true

    override fun isCardSaveAllowed() = true

    override fun isSaveCardChecked() = false

    override fun hasNewCardTitle() = false

    override fun isBrandInfoLoaded() = false

    override fun isNativePayAvailable() = false

    override fun showInaccessibleApps() = true

    /** Оплата новой картой идёт сразу на странице банка, без экрана сохранённых карт. */
    override fun showCardsScreenForNewCard() = false

    override fun showCardSavingOffer() = true
}
