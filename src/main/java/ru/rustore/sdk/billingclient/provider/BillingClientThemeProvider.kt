package ru.rustore.sdk.billingclient.provider

import ru.rustore.sdk.billingclient.presentation.BillingClientTheme

/**
 * Тема платёжной формы от приложения; null — как в системе.
 */
interface BillingClientThemeProvider {
    fun provide(): BillingClientTheme?
}
