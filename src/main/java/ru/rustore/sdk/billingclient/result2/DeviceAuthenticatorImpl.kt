package ru.rustore.sdk.billingclient.result2

import androidx.fragment.app.Fragment
import ru.rustore.sdk.billingclient.callbacks.Computation
import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Подтверждение оплаты картой через подтверждение, которое даёт приложение (PaylibDependencies.router).
 * Если приложение его не дало (null), оплата идёт без подтверждения; иначе его результат читается
 * и сбрасывается к следующей оплате.
 */
internal class DeviceAuthenticatorImpl(
    private val computation: Computation?,
    loggerFactory: LoggerResolver,
) : DeviceAuthenticator {

    private val logger = loggerFactory.findLogger("DeviceAuthenticator")

    override suspend fun authenticate(fragment: Fragment) {
        val delegate = computation ?: return logger.d { "authenticate: подтверждение не задано" }
        logger.d { "authenticate: ${delegate.result}" }
        delegate.reset()
    }
}
