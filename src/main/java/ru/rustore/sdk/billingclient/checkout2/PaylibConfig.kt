package ru.rustore.sdk.billingclient.checkout2

import ru.rustore.sdk.billingclient.polling.LongPollingParams

/**
 * Настройки платёжной формы: режим (песочница, продакшн), включённые способы оплаты, поведение
 * экранов и параметры ожидания статуса оплаты.
 */
internal interface PaylibConfig {
    val isSbpEnabled: Boolean
    val isMobileEnabled: Boolean
    val isTpayEnabled: Boolean
    val isSbolPayDeeplinkEnabled: Boolean
    val longPollingParams: LongPollingParams?

    fun isSandbox(): Boolean

    fun isProduction(): Boolean

    fun isBackPressesEnabled(): Boolean

    fun isCardSaveAllowed(): Boolean

    fun isSaveCardChecked(): Boolean

    fun hasNewCardTitle(): Boolean

    fun isBrandInfoLoaded(): Boolean

    fun isNativePayAvailable(): Boolean

    fun showInaccessibleApps(): Boolean

    /** Оплата новой картой идёт через экран сохранённых карт. */
    fun showCardsScreenForNewCard(): Boolean

    /** Перед оплатой новой картой предлагается сохранить её. */
    fun showCardSavingOffer(): Boolean
}
