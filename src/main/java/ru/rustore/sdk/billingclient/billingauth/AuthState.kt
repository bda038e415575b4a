package ru.rustore.sdk.billingclient.billingauth

/**
 * Состояние экрана входа: страница загружается или нужно перейти по адресу.
 */
internal sealed class AuthState {
    object Loading : AuthState()

    data class Redirect(val url: String) : AuthState()
}
