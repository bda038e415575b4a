package ru.rustore.sdk.billingclient.token2

import ru.rustore.sdk.billingclient.auth.Listener
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.status.AuthToken
import ru.rustore.sdk.billingclient.status.Callback

/**
 * Keeps the pay token between calls. A token is asked for once and kept until invalidated; a
 * failure to get one escapes to the caller.
 */
internal class TokenRepository(
    private val tokenProvider: Listener,
    loggerFactory: LoggerResolver,
) {
    private val logger = loggerFactory.findLogger("PaylibTokenRepository")

    @Volatile
    private var token: AuthToken? = null

    suspend fun getToken(kind: Callback): AuthToken =
        token ?: tokenProvider.getProductToken(kind.ordinal).also {
            logger.d(ValidateTokenMessage(it))
            token = it
        }

    fun invalidate(cause: ErrorCause) {
        logger.d(InvalidateTokenMessage())
        token = null
    }

    enum class ErrorCause { AUTHORIZATION_ERROR }
}
