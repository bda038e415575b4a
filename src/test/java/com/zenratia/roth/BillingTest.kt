/*
 * Robolectric tests that drive the billing SDK in two ways: through the "roth/billing" method
 * channel of MainActivity's Flutter engine, as Dart would, and by calling the SDK directly on a
 * worker thread. Before each test, the stub backend is started and the stub token store is
 * installed with no failure code. Both helpers idle the main looper until an answer arrives or 20
 * seconds pass. The tests cover product lookup, an unpaid purchase from creation to deletion, an
 * application purchase with a subscription change, and how store failure codes map to SDK
 * exceptions.
 */
package com.zenratia.roth

import android.os.Looper
import com.zenratia.roth.stubs.BillingBackend
import com.zenratia.roth.stubs.PayTokenStore
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var messenger: BinaryMessenger

    @Before
    fun start() {
        BillingBackend.start()
        // The failure code is static and storeFailureCodesBecomeTheSdkErrors sets it, so it is
        // cleared before every test.
        PayTokenStore.failureCode = null
        PayTokenStore.install(app)
        // Building and setting up the activity creates the Flutter engine. Its binary messenger
        // stands in for Dart.
        messenger = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!.dartExecutor.binaryMessenger
    }

    /** A call from Dart on roth/billing: ("ok", value) or (error code, message). */
    private fun call(method: String, args: Map<String, Any?>? = null): Pair<String, Any?> {
        // Stays null until one of the three callbacks sets it. An error becomes (code, message),
        // and an unknown method becomes ("notImplemented", null).
        var reply: Pair<String, Any?>? = null
        messenger.callFromDart("roth/billing", method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "ok" to result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode to errorMessage }
            override fun notImplemented() { reply = "notImplemented" to null }
        })
        val until = System.currentTimeMillis() + 20_000
        // Channel handlers reply on the main looper, and idle() runs whatever has been posted
        // there. The 5 ms sleep gives worker threads time to post.
        while (reply == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // If no reply came within 20 seconds, this throws NullPointerException.
        return reply!!
    }

    /** Runs SDK work off the main thread, idling the main looper (store binding) until it ends. */
    private fun <T> sdk(block: suspend () -> T): T {
        var result: Result<T>? = null
        // runBlocking runs on its own thread because the store binding needs the main looper, and
        // the test thread has to keep idling that looper.
        Thread { result = runCatching { runBlocking { block() } } }.start()
        val until = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // Returns the block's value, or rethrows its failure on the test thread.
        return result!!.getOrThrow()
    }

    /**
     * Walks nested replies. Int keys index lists, and any other key looks up a map. For example,
     * at("purchase", "productId") reads map["purchase"]["productId"].
     */
    private fun Any?.at(vararg keys: Any): Any? = keys.fold(this) { v, k -> if (k is Int) (v as List<*>)[k] else (v as Map<*, *>)[k] }

    @Test
    fun productsForTwoIdsOneUnknown() {
        val (status, products) = call("products", mapOf("ids" to listOf("roth_premium", "nope")))
        assertEquals("ok", status)
        // Of the two ids, only the known one comes back. The unknown id is simply left out, with
        // no error.
        assertEquals(listOf("roth_premium"), (products as List<*>).map { it.at("productId") })
        // The channel has no "buy" method, so it answers notImplemented.
        assertEquals("notImplemented", call("buy").first)
    }

    @Test
    fun createdPurchaseIsListedUnpaidReadRefusedAndDeleted() {
        // The purchase is created directly through the SDK, then looked up again through the
        // channel.
        val created = sdk { Billing.sdk(app).payment.getPaymentApi().sendCreatePurchase("roth_coins_100", null, 1, null) }
        val id = created.purchaseInfo!!.purchaseId
        val listed = (call("purchases").second.at("purchases") as List<*>).first { it.at("purchaseId") == id }
        // A new purchase that has not been paid is listed with the state INVOICE_CREATED.
        assertEquals("INVOICE_CREATED", listed.at("purchaseState"))
        assertEquals("roth_coins_100", call("purchaseInfo", mapOf("id" to id)).second.at("purchase", "productId"))
        // Confirming an unpaid purchase returns the backend's NOT_PAID code, while deleting it
        // returns code 0.
        assertEquals(BillingBackend.NOT_PAID, call("confirm", mapOf("id" to id)).second.at("code"))
        assertEquals(0, call("delete", mapOf("id" to id)).second.at("code"))
        assertTrue((call("purchases").second.at("purchases") as List<*>).none { it.at("purchaseId") == id })
    }

    @Test
    fun applicationPurchaseAndSubscriptionPaymentMethod() = sdk {
        val sdk = Billing.sdk(app)
        val bought = sdk.payment.getSettingsApi().fetchProduct("roth.app")
        val info = sdk.payment.getSettingsApi().fetchOrder(bought.purchaseInfo!!.purchaseId, null)
        assertEquals(bought.purchaseInfo!!.purchaseId, info.purchase!!.purchaseId)
        val subscription = sdk.payment.getPaymentApi().sendCreatePurchase("roth_monthly", null, 1, null).purchaseInfo!!
        // Fetching an existing subscription gives back the same purchaseId with a new invoiceId.
        val changed = sdk.domain.getSubscriptionsInteractor().fetch(subscription.purchaseId).getOrThrow()
        assertEquals(subscription.purchaseId, changed.purchaseId)
        assertTrue(changed.invoiceId != subscription.invoiceId)
        // A server error code becomes the SDK's exception with the server's message.
        assertTrue(sdk.domain.getSubscriptionsInteractor().fetch("nope").exceptionOrNull()!!.message!!.contains("Подписка nope не найдена"))
    }

    @Test
    fun storeFailureCodesBecomeTheSdkErrors() {
        // Each store failure code is paired with the simple name of the exception class the SDK is
        // expected to raise.
        for ((code, error) in listOf(1001 to "RuStoreUserUnauthorizedException", 1004 to "RuStoreUserBannedException", 1005 to "RuStoreApplicationBannedException")) {
            // Set before each call, so the token store fails with this code.
            PayTokenStore.failureCode = code
            // The products call's Result carries the failure; exceptionOrNull takes it out.
            val failure = sdk { Billing.Sdk(app).domain.getProductsInteractor().getProducts(listOf("roth_premium")) }.exceptionOrNull()
            assertEquals(error, failure!!.javaClass.simpleName)
        }
    }
}
