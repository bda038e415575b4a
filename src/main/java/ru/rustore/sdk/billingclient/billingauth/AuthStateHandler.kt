package ru.rustore.sdk.billingclient.billingauth

/**
 * Works as a plain function, so it fits wherever an (AuthState) -> Unit listener is expected.
 */
private class AuthStateHandler(
    private val owner: AuthScreen
) : (AuthState) -> Unit {

    /**
     * Shows loading for [AuthState.Loading]; on [AuthState.Redirect] hides it and opens the URL.
     */
    override fun invoke(state: AuthState) {
        when (state) {
            is AuthState.Loading -> owner.setLoading(true)
            is AuthState.Redirect -> {
                owner.setLoading(false)
                owner.authWebView.loadUrl(state.url)
            }
        }
    }
}
