package ru.rustore.sdk.billingclient.gmark

/** One request that gives a value. */
interface Mapper<out S> {
    suspend fun map(): S
}
