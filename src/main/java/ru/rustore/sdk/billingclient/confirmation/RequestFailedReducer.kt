package ru.rustore.sdk.billingclient.confirmation

/**
 * Запрос кода не удался: ожидание снимается, остальное состояние остаётся.
 */
internal object RequestFailedReducer : (MobileConfirmationViewState) -> MobileConfirmationViewState {
    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState = state.copy(isLoading = false)
}
