package ru.rustore.sdk.billingclient.loading2

/**
 * Results are untyped, and callers must cast the returned value themselves.
 */
public interface SuspendFetcher {
    public suspend fun fetchByKey(key: String): Any?
    public suspend fun fetchAll(): Any?
}
