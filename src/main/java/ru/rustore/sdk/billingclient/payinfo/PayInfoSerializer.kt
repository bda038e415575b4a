package ru.rustore.sdk.billingclient.payinfo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import ru.rustore.sdk.billingclient.authorization.UserId
import ru.rustore.sdk.billingclient.authorization.WebAuthorizationInfo
import ru.rustore.sdk.billingclient.authorization.WebPayToken

/**
 * Reads the store's payment info: {"jwe", "ttl", "sandboxEnabled", "backendBaseUrl", "userId"
 * (absent when the user is not signed in)}; the token's receiving time is the time it is read.
 */
class PayInfoSerializer {
    fun deserialize(paymentInfo: String): WebAuthorizationInfo {
        val json = Json.parseToJsonElement(paymentInfo).jsonObject
        return WebAuthorizationInfo(
            WebPayToken(System.currentTimeMillis(), json.getValue("jwe").jsonPrimitive.content, json.getValue("ttl").jsonPrimitive.int),
            json.getValue("sandboxEnabled").jsonPrimitive.boolean,
            json.getValue("backendBaseUrl").jsonPrimitive.content,
            json["userId"]?.jsonPrimitive?.longOrNull?.let { UserId(it) },
        )
    }
}
