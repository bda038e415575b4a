package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.status.AuthToken

internal class ValidateTokenMessage(
    private val authToken: AuthToken?
) : Function0<String> {
    override fun invoke(): String {
        // Only tokens longer than 16 characters are shown, masked down to their first and last 8 characters.
        val token = authToken?.rawToken.let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                if (it.length > 16) {
                    // A 20-character abcdefghijklmnopqrst logs as abcdefgh*mnopqrst.
                    it.substring(0, 8) + "*" + it.substring(it.length - 8, it.length)
                } else {
                    ""
                }
            }
        }
        return "Validate token = $token"
    }
}
