package com.zenratia.roth

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Modifier
import kotlinx.coroutines.runBlocking
import ru.rustore.sdk.billingclient.console.ConsoleConfig
import ru.rustore.sdk.billingclient.console.ProductTokenProvider
import ru.rustore.sdk.billingclient.config.SettingsProvider
import ru.rustore.sdk.billingclient.contextimpl.ContextComponent
import ru.rustore.sdk.billingclient.creator.ConfigRef
import ru.rustore.sdk.billingclient.creator.ProviderHolder
import ru.rustore.sdk.billingclient.dependencies.ContextHolder
import ru.rustore.sdk.billingclient.dependencies.ScreenParamsHolder
import ru.rustore.sdk.billingclient.dependencies.ScreenPresenter
import ru.rustore.sdk.billingclient.dependencies.SettingsHolder
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.serverconfig.ServerConfig
import ru.rustore.sdk.billingclient.usecase.GetProductTokenUseCase

/**
 * Канал roth/billing: товары и покупки платёжного SDK. SDK собирается один раз, из его же
 * компонентов и BillingConfig.consoleApplicationId.
 */
object Billing {
    private val main = Handler(Looper.getMainLooper())
    private var sdk: Sdk? = null

    /** Компоненты SDK: сеть, клиенты сервера (payment) и интеракторы (domain). */
    internal class Sdk(app: Context) {
        private val platform = ContextComponent(ContextHolder(app))
        private val logging = SettingsProvider(ScreenParamsHolder(null, ConfigRef(null), false))
        private val holder = ProviderHolder()
        private val token = ProductTokenProvider(GetProductTokenUseCase(GetProductTokenUseCase.Interactor(
            GetProductTokenUseCase.Repository(ConsoleConfig(app, BillingConfig.consoleApplicationId)))))
        val payment = ru.rustore.sdk.billingclient.wiring2.BillingComponent(
            ru.rustore.sdk.billingclient.network.BillingComponent(logging, platform),
            logging, ScreenPresenter(ServerConfig(), null, token, holder), platform)
        val domain = ru.rustore.sdk.billingclient.di2.BillingComponent(SettingsHolder(holder), logging, payment, platform)
    }

    @Synchronized
    internal fun sdk(ctx: Context): Sdk = sdk ?: Sdk(ctx.applicationContext).also { sdk = it }

    fun register(ctx: Context, messenger: BinaryMessenger) {
        MethodChannel(messenger, "roth/billing").setMethodCallHandler { call, result ->
            val id = { call.argument<String>("id")!! }
            val job: (suspend (Sdk) -> Any?) = when (call.method) {
                "products" -> { s -> s.domain.getProductsInteractor().getProducts(call.argument<List<String>>("ids")!!).getOrThrow() }
                "purchases" -> { s -> s.payment.getPaymentApi().fetchPurchases() }
                "purchaseInfo" -> { s -> s.payment.getPaymentApi().fetchPurchaseInfo(id(), PurchaseState2.CREATED, null) }
                "confirm" -> { s -> s.payment.getPaymentApi().sendConfirmPurchase(id()) }
                "delete" -> { s -> s.payment.getPaymentApi().deletePurchase(id()) }
                else -> return@setMethodCallHandler result.notImplemented()
            }
            Thread {
                val answer = runCatching { plain(runBlocking { job(sdk(ctx)) }) }
                // Ответ — в главном потоке, как у остальных каналов.
                main.post {
                    answer.fold({ result.success(it) }, { result.error(it.javaClass.simpleName, it.message, null) })
                }
            }.start()
        }
    }

    /** Ответ SDK в виде, который передаёт канал: строки, числа, списки и словари полей. */
    private fun plain(v: Any?): Any? = when (v) {
        null, is String, is Number, is Boolean -> v
        is Enum<*> -> v.name
        is Iterable<*> -> v.map { plain(it) }
        is Map<*, *> -> v.entries.associate { it.key.toString() to plain(it.value) }
        else -> if (!v.javaClass.name.startsWith("ru.rustore.")) v.toString()
        else v.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            .associate { f -> f.isAccessible = true; f.name to plain(f.get(v)) }
    }
}
