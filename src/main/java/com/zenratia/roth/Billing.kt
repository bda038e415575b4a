/*
 * Serves the roth/billing method channel by building one SDK object graph per process and running
 * each call on a thread of its own. register maps the method name to a suspend job. The job runs
 * under runBlocking against the lazily built Sdk. plain flattens its result into values the
 * channel can carry, and the answer or the error is posted back on the main looper. purchase opens
 * the SDK's payment sheet and waits for its first event, and onDeeplink hands bank return links to
 * that same sheet, so both rely on the single cached Sdk.
 */
package com.zenratia.roth

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.rustore.sdk.billingclient.console.ConsoleConfig
import ru.rustore.sdk.billingclient.console.ProductTokenProvider
import ru.rustore.sdk.billingclient.config2.ConfigProvider
import ru.rustore.sdk.billingclient.creator.ConfigRef
import ru.rustore.sdk.billingclient.creator.CreatorProvider
import ru.rustore.sdk.billingclient.creator.ProviderHolder
import ru.rustore.sdk.billingclient.dependencies.ContextHolder
import ru.rustore.sdk.billingclient.dependencies.ScreenComponent
import ru.rustore.sdk.billingclient.dependencies.ScreenParamsHolder
import ru.rustore.sdk.billingclient.dependencies.ScreenPresenter
import ru.rustore.sdk.billingclient.dependencies.SettingsHolder
import ru.rustore.sdk.billingclient.deeplink3.DeeplinkOpener
import ru.rustore.sdk.billingclient.factory2.Module
import ru.rustore.sdk.billingclient.factory2.ServiceModule
import ru.rustore.sdk.billingclient.locator.ServiceLocator
import ru.rustore.sdk.billingclient.purchase2.PurchaseParams
import ru.rustore.sdk.billingclient.purchases.PurchaseState2
import ru.rustore.sdk.billingclient.serverconfig.ServerConfig
import ru.rustore.sdk.billingclient.usecase.GetProductTokenUseCase

/**
 * Канал roth/billing: товары, покупки и оплата через платёжную форму SDK. SDK собирается один раз,
 * из его корня factory2/ServiceModule, BillingConfig.consoleApplicationId и BillingConfig.deeplinkScheme.
 */
object Billing {
    /**
     * Used to post every channel answer back onto the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Set on first use by sdk() and kept for the life of the process; nothing resets it.
     */
    private var sdk: Sdk? = null

    /** SDK, собранный из его корня: сеть и клиенты сервера (payment), интеракторы (domain), платёжная форма (sheet). */
    internal class Sdk(app: Context) {
        /**
         * This one ProviderHolder instance is passed to three of the constructors below, so those
         * pieces share it.
         */
        private val holder = ProviderHolder()
        private val token = ProductTokenProvider(GetProductTokenUseCase(GetProductTokenUseCase.Interactor(
            GetProductTokenUseCase.Repository(ConsoleConfig(app, BillingConfig.consoleApplicationId)))))
        private val deeplinks = DeeplinkOpener(app, "${BillingConfig.deeplinkScheme}://")
        private val root = ServiceModule(Module(), CreatorProvider { null }, SettingsHolder(holder),
            ScreenParamsHolder(null, ConfigRef(null), false), ScreenPresenter(ServerConfig(), null, token, holder),
            ContextHolder(app), ScreenComponent(deeplinks, ConfigRef(null), deeplinks, holder))
        /**
         * All three providers are fetched once and cast. A failed cast throws from the Sdk
         * constructor, so sdk() throws, sdk stays null, and the next call tries again.
         */
        val payment = root.handlerProvider.get() as ServiceLocator
        val domain = root.executorProvider.get() as ru.rustore.sdk.billingclient.di2.BillingComponent
        val sheet = root.dispatcherProvider.get() as ConfigProvider
    }

    /**
     * Synchronized so that worker threads from register and a main-thread onDeeplink build at most
     * one Sdk. Only the application context is kept, so the cached graph never holds an Activity.
     */
    @Synchronized
    internal fun sdk(ctx: Context): Sdk = sdk ?: Sdk(ctx.applicationContext).also { sdk = it }

    fun register(ctx: Context, messenger: BinaryMessenger) {
        MethodChannel(messenger, "roth/billing").setMethodCallHandler { call, result ->
            val id = { call.argument<String>("id")!! }
            // Unknown methods answer notImplemented right away, before any thread starts.
            val job: (suspend (Sdk) -> Any?) = when (call.method) {
                "products" -> { s -> s.domain.getProductsInteractor().getProducts(call.argument<List<String>>("ids")!!).getOrThrow() }
                "purchases" -> { s -> s.payment.getPaymentApi().fetchPurchases() }
                "purchaseInfo" -> { s -> s.payment.getPaymentApi().fetchPurchaseInfo(id(), PurchaseState2.CREATED, null) }
                "confirm" -> { s -> s.payment.getPaymentApi().sendConfirmPurchase(id()) }
                "delete" -> { s -> s.payment.getPaymentApi().deletePurchase(id()) }
                "purchase" -> { s -> purchase(s, call.argument<String>("productId")!!) }
                else -> return@setMethodCallHandler result.notImplemented()
            }
            // Each call blocks a fresh thread. On the first call the Sdk is built there too, off
            // the main thread, and plain's reflection also runs there. runCatching catches any
            // Throwable, including one thrown while building the Sdk.
            Thread {
                val answer = runCatching { plain(runBlocking { job(sdk(ctx)) }) }
                // Ответ — в главном потоке, как у остальных каналов.
                main.post {
                    // The error code is the exception's simple class name, e.g.
                    // "IllegalStateException", and its message goes along with it.
                    answer.fold({ result.success(it) }, { result.error(it.javaClass.simpleName, it.message, null) })
                }
            }.start()
        }
    }

    /** Открывает платёжную форму и ждёт её кода завершения. */
    private suspend fun purchase(s: Sdk, productId: String) = coroutineScope {
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // subscribed to events before startPurchase is called.
        val finish = async(start = CoroutineStart.UNDISPATCHED) { s.sheet.config.events.first() }
        s.sheet.config.startPurchase(PurchaseParams(productId, null, null, null))
        // The call's result is this first event itself, which plain then converts.
        finish.await()
    }

    /** Ссылка возврата из приложения банка (схема BillingConfig.deeplinkScheme) продолжает оплату в форме. */
    fun onDeeplink(ctx: Context, intent: Intent?) {
        // Only intents whose data string starts with the scheme followed by ':' are forwarded. A
        // null intent or other data is ignored. If no channel call has built the Sdk yet, it is
        // built here on the caller's thread.
        intent?.dataString?.takeIf { it.startsWith("${BillingConfig.deeplinkScheme}:") }?.let { sdk(ctx).sheet.info.handleDeeplink(it) }
    }

    /** Ответ SDK в виде, который передаёт канал: строки, числа, списки и словари полей. */
    private fun plain(v: Any?): Any? = when (v) {
        // Plain values pass through. Enums become their names and maps get string keys. Other
        // non-SDK objects become their toString. SDK objects, those whose class name starts with
        // ru.rustore., become a map of their own non-static declared fields, read by reflection
        // and converted recursively, e.g. a String field id and an enum field give {"id": "p1",
        // "state": "<enum name>"}. Fields inherited from superclasses are not included.
        null, is String, is Number, is Boolean -> v
        is Enum<*> -> v.name
        is Iterable<*> -> v.map { plain(it) }
        is Map<*, *> -> v.entries.associate { it.key.toString() to plain(it.value) }
        else -> if (!v.javaClass.name.startsWith("ru.rustore.")) v.toString()
        else v.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            .associate { f -> f.isAccessible = true; f.name to plain(f.get(v)) }
    }
}
