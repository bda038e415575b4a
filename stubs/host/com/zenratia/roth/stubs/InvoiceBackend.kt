/*
 * Stand-in for the payment backend's invoice API and the SBP banks list, answered by BillingBackend's server:
 * an invoice is the one a purchase there carries (its product's title and amount), offered with two saved cards
 * and every payment way (the saved-card way while a card is saved). Nothing is paid here: paying only returns what the way needs next (a bank app link, a
 * form address, the stand-in's own form address for a new card, or an SMS code), and the invoice stays CREATED
 * until a test marks the purchase paid (through BillingBackend.update), when it reads PAID. The SMS code that confirms is
 * SMS_CODE; tests may shorten smsTimeoutSeconds to see a code expire.
 * Wire format: the invoice JSON classes' keys (see the SDK's invoice/InvoiceModels.kt); every answer carries
 * "error" with code 0 on success.
 */
package com.zenratia.roth.stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object InvoiceBackend {
    const val SMS_CODE = "123456"
    const val WRONG_CODE = 7
    const val BAD_PHONE = 8
    const val MAX_ATTEMPTS = 3

    @Volatile var smsTimeoutSeconds = 60

    /** The user's saved cards (brand, number); a test may empty it to play a user who has none. */
    val savedCards = mutableListOf("МИР" to "2200 **** **** 1234", "VISA" to "4276 **** **** 5678")

    private val attemptsUsed = HashMap<String, Int>()
    private val smsSentAt = HashMap<String, Long>()

    /** The SBP banks of the C2B members file: two with Android apps, one without. */
    private val banks = listOf(
        Triple("Тестовый банк", "bank100000000111", "ru.example.testbank"),
        Triple("Второй банк", "bank100000000222", "ru.example.secondbank"),
        Triple("Банк без приложения", "bank100000000333", ""),
    )

    /** Answers v1/invoices/..., v1/sessions/{sid}/invoices and /proxyapp/c2bmembers.json; null for anything else. */
    fun answer(method: String, parts: List<String>, query: Map<String, String>, body: String): JsonObject? = when {
        parts.getOrNull(1) == "proxyapp" && method == "GET" -> c2bMembers()
        parts.size == 4 && parts[1] == "sessions" && parts[3] == "invoices" && method == "GET" -> result { putJsonArray("invoices") {} }
        parts.size == 3 && parts[1] == "invoices" -> {
            val (invoiceId, action) = parts[2].split(':').let { it[0] to it.getOrNull(1) }
            when {
                action == null && method == "GET" -> invoice(invoiceId)
                action == null && method == "DELETE" -> result {}
                action == "pay" && method == "POST" -> pay(invoiceId, Json.parseToJsonElement(body).jsonObject)
                action == "requestSms" && method == "POST" -> result { constraints(invoiceId, sent = true) }
                action == "confirmSms" && method == "POST" -> confirmSms(invoiceId, Json.parseToJsonElement(body).jsonObject.string("code"))
                else -> null
            }
        }
        else -> null
    }

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun result(code: Int = 0, message: String = "", fill: JsonObjectBuilder.() -> Unit) = buildJsonObject {
        putJsonObject("error") { put("userMessage", message); put("code", code); put("description", message) }
        fill()
    }

    private fun invoice(invoiceId: String): JsonObject {
        val purchase = BillingBackend.purchaseOfInvoice(invoiceId)
            ?: return result(BillingBackend.NOT_FOUND, "Счёт $invoiceId не найден") { put("invoiceStatus", "CANCELLED") }
        val product = purchase.product
        val paid = purchase.state in setOf("PAID", "CONFIRMED", "CONSUMED")
        return result {
            put("invoiceStatus", if (paid) "PAID" else "CREATED")
            put("applicationName", "Roth")
            put("image", System.getProperty("billing.host").orEmpty() + "/icon.png")
            putJsonObject("invoice") {
                putJsonObject("params") {
                    put("amount", (product?.price ?: 0).toLong() * purchase.quantity)
                    put("title", product?.title ?: purchase.productId)
                    put("description", product?.description)
                    put("orderNumber", purchase.orderId ?: purchase.id)
                    put("currency", product?.currency ?: "RUB")
                }
                put("isTds", product?.type == "SUBSCRIPTION")
            }
            putJsonArray("cards") { savedCards.forEachIndexed { i, (brand, number) -> savedCard(i + 1, brand, number) } }
            putJsonArray("methods") {
                listOf(
                    "CARD" to "Сохранённая карта", "NEW" to "Новая карта", "SBP" to "СБП", "SBOLPAY" to "SberPay",
                    "TPAY" to "T-Pay",
                ).filter { it.first != "CARD" || savedCards.isNotEmpty() }.forEach { (kind, name) -> addJsonObject { put("kind", kind); put("name", name) } }
                addJsonObject {
                    put("kind", "MOBILE"); put("name", "Мобильный счёт")
                    put("description", "Оплата с баланса мобильного телефона. Оператор может взять комиссию.")
                }
            }
        }
    }

    private fun kotlinx.serialization.json.JsonArrayBuilder.savedCard(priority: Int, brand: String, number: String) = addJsonObject {
        put("priority", priority); put("brand", brand); put("number", number)
        putJsonObject("itemDescription") { put("text", "Тестовый банк") }
        put("isEnabled", true)
    }

    private fun pay(invoiceId: String, request: JsonObject): JsonObject {
        if (BillingBackend.purchaseOfInvoice(invoiceId) == null) return result(BillingBackend.NOT_FOUND, "Счёт $invoiceId не найден") {}
        val back = java.net.URLEncoder.encode(request.string("returnDeeplink").orEmpty(), "UTF-8")
        return when (request.string("paymentWay")) {
            "SBP" -> result { put("formUrl", "https://qr.nspk.ru/AS1000$invoiceId?type=02&back=$back") }
            "SBOLPAY" -> result { put("sbolPayDeepLink", "sberpay://invoicing/v2?bankInvoiceId=$invoiceId&backUrl=$back") }
            "TPAY" -> result { put("formUrl", "tinkoffbank://pay?invoice=$invoiceId&back=$back") }
            "NEW" -> result { put("formUrl", System.getProperty("billing.host").orEmpty() + "/form/$invoiceId") }
            "MOBILE" -> if (request.string("phone").orEmpty().filter(Char::isDigit).length == 11) {
                synchronized(this) { attemptsUsed[invoiceId] = 0 }
                result { constraints(invoiceId, sent = true) }
            } else {
                result(BAD_PHONE, "Неверный номер телефона") {}
            }
            else -> result {}
        }
    }

    private fun confirmSms(invoiceId: String, code: String?): JsonObject = synchronized(this) {
        if (code == SMS_CODE) return result {}
        attemptsUsed[invoiceId] = (attemptsUsed[invoiceId] ?: 0) + 1
        result(WRONG_CODE, "Неверный код") { constraints(invoiceId, sent = false) }
    }

    private fun JsonObjectBuilder.constraints(invoiceId: String, sent: Boolean) = synchronized(this@InvoiceBackend) {
        if (sent) smsSentAt[invoiceId] = System.currentTimeMillis() / 1000
        val used = attemptsUsed[invoiceId] ?: 0
        putJsonObject("smsConfirmConstraints") {
            put("codeLength", SMS_CODE.length); put("codeRegex", "\\d+")
            put("lastSentTime", smsSentAt[invoiceId] ?: 0L); put("timeoutSeconds", smsTimeoutSeconds)
            put("hasRetriesLeft", used < MAX_ATTEMPTS); put("maxAttempts", MAX_ATTEMPTS); put("attemptsUsed", used)
            put("isEnabled", true)
        }
    }

    private fun c2bMembers() = buildJsonObject {
        putJsonArray("dictionary") {
            banks.forEach { (name, schema, pkg) ->
                addJsonObject {
                    put("bankName", name); put("logoURL", "https://qr.nspk.ru/proxyapp/logo/$schema.png")
                    put("schema", schema); put("package_name", pkg)
                }
            }
        }
    }
}
