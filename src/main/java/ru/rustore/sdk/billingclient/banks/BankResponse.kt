package ru.rustore.sdk.billingclient.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Банк СБП из списка участников C2B: название, логотип, схема ссылки его приложения и пакет
 * приложения для Android (пустой, если его нет).
 */
@Serializable
data class BankResponse(
    val bankName: String,
    val logoURL: String,
    val schema: String,
    @SerialName("package_name") val packageName: String = "",
)
