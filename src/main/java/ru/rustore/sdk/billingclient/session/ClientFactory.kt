package ru.rustore.sdk.billingclient.session

/**
 * Даёт источник выбранного способа оплаты.
 */
interface ClientFactory {
    fun get(): ClientProvider
}
