/*
 * Marks the screen as waiting for the server, setting only isLoading and carrying every other
 * field over through copy.
 */
package ru.rustore.sdk.billingclient.confirmation

/**
 * Редьюсер, выставляющий состояние загрузки данных.
 */
internal object LoadingStartedReducer : (MobileConfirmationViewState) -> MobileConfirmationViewState {

    override fun invoke(state: MobileConfirmationViewState): MobileConfirmationViewState {
        return state.copy(
            isLoading = true
        )
    }
}
