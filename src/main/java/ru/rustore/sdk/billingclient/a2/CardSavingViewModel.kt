/*
 * Records the user's save-card choice, switches the screen to its loading state and routes to the
 * web payment screen, passing that choice on.
 */
package ru.rustore.sdk.billingclient.a2

import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

/**
 * Модель экрана предложения сохранить карту: после выбора оплата идёт на странице банка, с
 * сохранением карты или без.
 */
internal class CardSavingViewModel(
    private val router: ResultListener,
    private val analytics: Listener,
    private val config: PaylibConfig,
) : BaseViewModel<CardSavingViewState>() {

    /**
     * The screen starts not loading, with the sandbox flag read from the config.
     */
    override fun initialState() = CardSavingViewState(false, config.isSandbox())

    /**
     * The choice goes to analytics first, then the state is marked as loading, then navigation
     * runs. The same flag is the first web-screen argument.
     */
    fun onChoice(saveCard: Boolean) {
        analytics.onEvent(PaymentState.PaySheetSaveCardSelected(saveCard))
        reduceState { CardSavingViewState(true, b) }
        router.onWebScreen(WebScreenStartParams(saveCard, true, null, false))
    }
}
