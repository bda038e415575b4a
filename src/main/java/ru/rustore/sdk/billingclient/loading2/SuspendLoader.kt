package ru.rustore.sdk.billingclient.loading2

/**
 * Same shape as SuspendFetcher. Both methods may return null.
 */
public interface SuspendLoader {
    public suspend fun loadByKey(key: String): Any?
    public suspend fun loadAll(): Any?
}
