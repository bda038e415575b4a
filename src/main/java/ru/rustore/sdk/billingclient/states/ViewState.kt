package ru.rustore.sdk.billingclient.states

/**
 * Состояние экрана формы.
 */
enum class ViewState {
    IDLE,
    LOADING,
    CONTENT,
    ERROR,
    CLOSED,
}
