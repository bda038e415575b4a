package ru.rustore.sdk.billingclient.datasource

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import java.util.concurrent.atomic.AtomicBoolean
import ru.rustore.sdk.billingclient.console.ConsoleConfig
import ru.rustore.sdk.billingclient.service.PayTokenConnection
import ru.rustore.sdk.core.exception.RuStoreException

/**
 * Asks the store app for the pay token: binds its pay-token service, requests the token for the
 * console application and unbinds at the first answer. Nothing waits on a thread; the answer
 * comes through onSuccess or onError.
 */
internal class ProductTokenCall(
    private val dataSource: ConsoleConfig,
    private val isSandbox: Boolean = false,
) : ((String) -> Unit, (Throwable) -> Unit) -> Unit {

    override fun invoke(onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        val context = dataSource.context
        val answered = AtomicBoolean()
        lateinit var connection: ServiceConnection
        val finish = { answer: () -> Unit ->
            if (answered.compareAndSet(false, true)) {
                context.unbindService(connection)
                answer()
            }
        }
        connection = PayTokenConnection(
            isSandbox,
            dataSource.consoleApplicationId,
            { token -> finish { onSuccess(token) } },
            { error -> finish { onError(error) } },
        )
        val intent = Intent(PAY_TOKEN_SERVICE).setPackage(STORE_PACKAGE)
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            answered.set(true)
            onError(RuStoreException("Приложение магазина не установлено"))
        }
    }

    private companion object {
        const val PAY_TOKEN_SERVICE = "ru.vk.store.provider.paytoken.PayTokenProvider"
        const val STORE_PACKAGE = "ru.vk.store"
    }
}
