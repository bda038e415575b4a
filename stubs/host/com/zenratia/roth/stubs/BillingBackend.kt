/*
 * Stand-in for the payment SDK's backend: a small HTTP server on 127.0.0.1 answering the calls of
 * the SDK's network part (products, purchases with long polling, confirm and delete, application
 * purchases, subscription payment-method change, the connectivity probe, the invoices' app icon). Purchases live in
 * memory; products come from billing-catalogue.tsv. Nothing is ever paid here: a purchase is
 * created unpaid, and only a test may mark it paid, through update(). start() points the SDK at it
 * through the SDK's host setting (system property "billing.host").
 * Wire format: the one the SDK's JSON classes record (keys = property names, envelope "code" 0 on
 * success, else "errorMessage"/"errorDescription").
 */
package com.zenratia.roth.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object BillingBackend {
    const val NOT_FOUND = 4
    const val NOT_PAID = 5
    const val ALREADY_PAID = 6

    class Product(val id: String, val type: String, val title: String, val description: String, val price: Int, val currency: String)

    class Purchase(
        val id: String, val session: String, val product: Product?, val productId: String, val orderId: String?,
        val quantity: Int, val payload: String?, @Volatile var invoiceId: String, @Volatile var state: String,
        val time: Instant = Instant.now(),
    )

    private val lock = Object()
    private val purchases = LinkedHashMap<String, Purchase>()
    private var server: HttpServer? = null

    val products: Map<String, Product> by lazy {
        File("stubs/host/com/zenratia/roth/stubs/billing-catalogue.tsv").readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.split('\t') }
            .associate { (id, type, title, description, price, currency) -> id to Product(id, type, title, description, price.toInt(), currency) }
    }

    private operator fun <T> List<T>.component6() = this[5]

    /** Starts the server once and returns its base URL ("http://127.0.0.1:port"). */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange ->
                try {
                    answer(exchange)
                } finally {
                    exchange.close()
                }
            }
            it.executor = Executors.newCachedThreadPool { r -> Thread(r, "billing-backend").apply { isDaemon = true } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}".also { System.setProperty("billing.host", it) }
    }

    /** The purchase whose invoice this is (InvoiceBackend). */
    fun purchaseOfInvoice(invoiceId: String): Purchase? = synchronized(lock) { purchases.values.find { it.invoiceId == invoiceId } }

    /** Changes a kept purchase and wakes its long polls. The stand-in itself never marks one paid; a test may. */
    fun update(purchaseId: String, change: (Purchase) -> Unit) = synchronized(lock) {
        change(purchases.getValue(purchaseId))
        lock.notifyAll()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.substringAfter("/rustore/mobile/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val method = exchange.requestMethod
        if (exchange.requestURI.rawPath == "/generate_204") {
            exchange.sendResponseHeaders(204, -1)
            return
        }
        if (exchange.requestURI.rawPath == "/icon.png") {
            val icon = File("stubs/host/com/zenratia/roth/stubs/app-icon.png").readBytes()
            exchange.sendResponseHeaders(200, icon.size.toLong())
            exchange.responseBody.write(icon)
            return
        }
        val parts = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        val json: JsonObject? = when {
            // gmarkt/v1/applications/{applicationId}/products?productIds=a,b
            method == "GET" && parts.size == 5 && parts[2] == "applications" && parts[4] == "products" ->
                products(query["productIds"].orEmpty().split(',').filter { it.isNotEmpty() })
            // gmarkt/v1/applications/purchases[/{id}]
            parts.size == 4 && parts[2] == "applications" && parts[3] == "purchases" && method == "POST" -> {
                val request = Json.parseToJsonElement(body).jsonObject
                create("applications", request.string("appsCode")!!, null, 1, request.string("developerPayload"), application = true)
            }
            parts.size == 5 && parts[2] == "applications" && parts[3] == "purchases" && method == "GET" ->
                info(parts[4], query)
            // gmarkt/v1/subscriptions/{id}:changePaymentMethod
            parts.size == 4 && parts[2] == "subscriptions" && parts[3].endsWith(":changePaymentMethod") && method == "POST" ->
                changePaymentMethod(parts[3].removeSuffix(":changePaymentMethod"))
            // gmarkt/v1/sessions/{sessionId}/purchases[/{id}[:confirm]]
            parts.size == 5 && parts[2] == "sessions" && parts[4] == "purchases" -> when (method) {
                "POST" -> Json.parseToJsonElement(body).jsonObject.let {
                    create(parts[3], it.string("productId").orEmpty(), it.string("orderId"), it["quantity"]?.jsonPrimitive?.intOrNull ?: 1, it.string("developerPayload"))
                }
                "GET" -> list(parts[3])
                else -> null
            }
            parts.size == 6 && parts[2] == "sessions" && parts[4] == "purchases" -> when {
                method == "GET" -> info(parts[5], query)
                method == "PUT" && parts[5].endsWith(":confirm") -> confirm(parts[5].removeSuffix(":confirm"))
                method == "DELETE" -> delete(parts[5])
                else -> null
            }
            parts[0] == "v1" || parts.getOrNull(1) == "proxyapp" -> InvoiceBackend.answer(method, parts, query, body)
            else -> null
        }
        val bytes = (json ?: error(NOT_FOUND, "Нет такого метода: $method $path")).toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (json == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun ok(fill: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) = buildJsonObject { put("code", 0); fill() }

    private fun error(code: Int, message: String) = buildJsonObject {
        put("code", code)
        put("errorMessage", message)
        put("errorDescription", message)
    }

    private fun products(ids: List<String>) = ok {
        putJsonArray("products") {
            ids.mapNotNull { products[it] }.forEach { p ->
                add(buildJsonObject {
                    put("productId", p.id); put("productType", p.type); put("title", p.title); put("description", p.description)
                    put("price", p.price); put("priceLabel", label(p.price, p.currency)); put("currency", p.currency)
                })
            }
        }
    }

    private fun label(price: Int, currency: String) = "%d,%02d %s".format(price / 100, price % 100, if (currency == "RUB") "₽" else currency)

    private fun purchaseJson(p: Purchase): JsonElement = buildJsonObject {
        put("purchaseId", p.id); put("productId", p.productId); put("productType", p.product?.type)
        put("invoiceId", p.invoiceId); put("language", "ru-RU"); put("purchaseTime", p.time.toString())
        put("orderId", p.orderId); put("amountLabel", p.product?.let { label(it.price * p.quantity, it.currency) })
        put("amount", p.product?.let { it.price * p.quantity }); put("currency", p.product?.currency)
        put("quantity", p.quantity); put("purchaseState", p.state); put("developerPayload", p.payload)
    }

    private fun create(session: String, productId: String, orderId: String?, quantity: Int, payload: String?, application: Boolean = false): JsonObject {
        val product = products[productId]
        if (product == null && !application) return error(NOT_FOUND, "Продукт $productId не найден")
        val purchase = Purchase(UUID.randomUUID().toString(), session, product, productId, orderId, quantity, payload, UUID.randomUUID().toString(), "INVOICE_CREATED")
        synchronized(lock) { purchases[purchase.id] = purchase }
        return ok { putJsonObject("purchaseInfo") { put("purchaseId", purchase.id); put("invoiceId", purchase.invoiceId) } }
    }

    private fun list(session: String) = ok {
        val mine = synchronized(lock) { purchases.values.filter { it.session == session } }
        putJsonArray("purchases") { mine.forEach { add(purchaseJson(it)) } }
    }

    /** Long polling: waits while the state is still purchase_state, for at most wait seconds. */
    private fun info(id: String, query: Map<String, String>): JsonObject {
        val deadline = System.currentTimeMillis() + (query["wait"]?.toLongOrNull() ?: 0) * 1000
        val purchase = synchronized(lock) {
            var p = purchases[id]
            while (p != null && p.state == query["purchase_state"] && System.currentTimeMillis() < deadline) {
                lock.wait(deadline - System.currentTimeMillis())
                p = purchases[id]
            }
            p
        } ?: return error(NOT_FOUND, "Покупка $id не найдена")
        return ok { put("purchase", purchaseJson(purchase)) }
    }

    private fun confirm(id: String): JsonObject = synchronized(lock) {
        val p = purchases[id] ?: return error(NOT_FOUND, "Покупка $id не найдена")
        if (p.state != "PAID") return error(NOT_PAID, "Покупка не оплачена")
        p.state = if (p.product?.type == "CONSUMABLE") "CONSUMED" else "CONFIRMED"
        lock.notifyAll()
        ok()
    }

    private fun delete(id: String): JsonObject = synchronized(lock) {
        val p = purchases[id] ?: return error(NOT_FOUND, "Покупка $id не найдена")
        if (p.state in setOf("PAID", "CONFIRMED", "CONSUMED")) return error(ALREADY_PAID, "Оплаченную покупку удалить нельзя")
        purchases.remove(id)
        lock.notifyAll()
        ok()
    }

    private fun changePaymentMethod(id: String): JsonObject = synchronized(lock) {
        val p = purchases[id]?.takeIf { it.product?.type == "SUBSCRIPTION" } ?: return error(NOT_FOUND, "Подписка $id не найдена")
        p.invoiceId = UUID.randomUUID().toString()
        ok { putJsonObject("payload") { put("purchaseId", p.id); put("invoiceId", p.invoiceId) } }
    }
}
