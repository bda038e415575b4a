package ru.rustore.sdk.billingclient.remote

interface RemoteCallApi {

    /**
     * Returns an untyped, nullable value, so callers check its type.
     */
    suspend fun getRemoteConfig(projectId: String): Any?
}
