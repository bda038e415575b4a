/*
 * Checks a payment deeplink and then opens it, reporting the outcome as a Result. The string
 * checker runs first, and the handler is called only if the check passes. Any exception from
 * either call is wrapped, becomes a failed Result and is logged as an error.
 */
package ru.rustore.sdk.billingclient.sbolpay

import ru.rustore.sdk.billingclient.auth.MessageFormatter
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.readiness.Readiness
import ru.rustore.sdk.billingclient.util.StringChecker

internal class SbolPayDeeplinkResolver(
    val paylibStateManager: View2,
    val deeplinkHandler: TokenAuthenticator,
    val payDeeplinkFactory: MessageFormatter,
    val sbolAccesabilityInteractor: Readiness,
    private val deeplinkSupportInteractor: StringChecker,
    val config: PaylibConfig,
    loggerFactory: LoggerResolver
) {

    val logger = loggerFactory.findLogger("SbolPayDeeplinkResolver")

    /**
     * The result is success(true) only when both the check and the open succeed. It is
     * success(false) when either of them returns false.
     */
    fun resolvePayDeeplink(payDeeplink: String): Result<Boolean> = runCatching {
        logger.d { "openSbolPayDeeplink: payDeeplink($payDeeplink)" }

        try {
            // Because && short-circuits, a link that fails the check is never opened. The null
            // package lets any app take the link.
            deeplinkSupportInteractor.check(payDeeplink) &&
                    deeplinkHandler.openDeeplink(payDeeplink, null)
        } catch (th: Throwable) {
            // runCatching catches this wrapper, so the caller receives it inside a failure and
            // never as a thrown exception.
            throw SbolPayDeeplinkException(th)
        }
    }.onFailure { logger.e(it) { "openSbolPayDeeplink: ${it.message}" } }


    /**
     * The cause-based constructor reuses the cause's message, and the message-based constructor
     * has no cause.
     */
    class SbolPayDeeplinkException : RuntimeException {
        constructor(throwable: Throwable) : super(throwable.message, throwable)
        constructor(message: String) : super(message, null)
    }

    /** Не удалось получить или построить обратную ссылку для возврата из приложения банка. */
    class ReturnDeeplinkException : RuntimeException {
        constructor(throwable: Throwable) : super(throwable.message, throwable)
        constructor(message: String) : super(message, null)
    }
}
