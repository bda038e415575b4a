package ru.rustore.sdk.billingclient.token2

internal class InvalidateTokenMessage : Function0<String> {
    /**
     * Fixed log text naming AUTHORIZATION_ERROR as the cause on every call.
     */
    override fun invoke(): String = "invalidate token: cause=${TokenRepository.ErrorCause.AUTHORIZATION_ERROR}"
}
