package ru.rustore.sdk.billingclient.fetcher

/** Fetches the value for a key (the subscriptions API: a purchase id to its new invoice). */
interface Fetcher<K, V> {
    suspend fun fetch(key: K): V
}
