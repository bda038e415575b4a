package ru.rustore.sdk.billingclient.presentation

/**
 * Тема платёжной формы, которую задаёт приложение.
 */
enum class BillingClientTheme {
    Light,
    Dark,
}
