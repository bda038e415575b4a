/*
 * Binds the store app's payment-info service for a single request and suspends the caller until
 * its answer arrives. Both callbacks of the PaymentInfoConnection go through finish, so whichever
 * answer comes first unbinds the service and resumes the coroutine. Any later answer is dropped.
 * If the bind itself is refused, the coroutine fails at once and no unbind follows.
 */
package ru.rustore.sdk.billingclient.usecase

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.billingclient.authorization.UserId
import ru.rustore.sdk.billingclient.console.ConsoleConfig
import ru.rustore.sdk.billingclient.payinfo.PayInfoSerializer
import ru.rustore.sdk.billingclient.service.PaymentInfoConnection
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/**
 * Asks the store app's payment-info service for the signed-in user's id; null when the user is
 * not signed in. The service is bound for the one request and unbound at its answer.
 */
internal class GetUserIdUseCase(private val dataSource: ConsoleConfig) {

    suspend operator fun invoke(): UserId? = suspendCancellableCoroutine { continuation ->
        val context = dataSource.context
        // Guards against resuming the continuation twice, which throws IllegalStateException.
        // compareAndSet lets only the first answer unbind and resume.
        val answered = AtomicBoolean()
        // lateinit because finish refers to the connection before it is built. The callbacks can
        // only run after bindService, and by then the connection is assigned.
        lateinit var connection: ServiceConnection
        val finish = { result: Result<UserId?> ->
            if (answered.compareAndSet(false, true)) {
                // The service is unbound before the caller resumes, so the binding lasts exactly
                // one answer.
                context.unbindService(connection)
                continuation.resumeWith(result)
            }
        }
        // A user-unauthorized error is turned into a successful null rather than a failure. Every
        // other error fails the call.
        connection = PaymentInfoConnection(
            false,
            dataSource.consoleApplicationId,
            PayInfoSerializer(),
            { info -> finish(Result.success(info.userId)) },
            { error -> finish(if (error is RuStoreUserUnauthorizedException) Result.success(null) else Result.failure(error)) },
        )
        // The explicit package aims the intent at the store app. Binding a service with an
        // implicit intent throws on Android 5.0 and later.
        val intent = Intent(PAYMENT_INFO_SERVICE).setPackage(STORE_PACKAGE)
        // bindService returns false when no service matches the intent. In that case neither
        // callback will run, so the coroutine is resumed here.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // Setting the flag first makes finish ignore any stray callback after this failure.
            answered.set(true)
            continuation.resumeWith(Result.failure(RuStoreException("Приложение магазина не установлено")))
        }
    }

    private companion object {
        const val PAYMENT_INFO_SERVICE = "ru.vk.store.sdk.payment.info.aidl.PaymentInfoProvider"
        const val STORE_PACKAGE = "ru.vk.store"
    }
}
