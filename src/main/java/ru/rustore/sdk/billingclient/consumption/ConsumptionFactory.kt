/*
 * Provides the SBP bank list. The factory builds a BanksNetworkClient, whose map() fetches the C2B
 * members file, decodes it and wraps the banks with the request's trace id.
 */
package ru.rustore.sdk.billingclient.consumption

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.banks.BankResponse
import ru.rustore.sdk.billingclient.banks.BanksListResponse
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.mapping2.CacheApi
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.token2.FetchC2bMembersCall
import ru.rustore.sdk.billingclient.token2.NetworkClient

/** Builds the SBP banks client from the network client, the JSON format and the logger. */
internal class ConsumptionFactory(
    private val networkClient: Provider<*>,
    private val json: Provider<*>,
    private val loggerFactory: Provider<*>,
) : Factory<CacheApi> {
    /**
     * Each get() resolves all three providers and builds a new client; a provider that yields
     * another type fails the cast with ClassCastException.
     */
    override fun get(): CacheApi =
        BanksNetworkClient(networkClient.get() as NetworkClient, json.get() as Cache, loggerFactory.get() as LoggerResolver)
}

/** Файл участников C2B: {"dictionary": [банк, ...]}. */
@Serializable
internal class C2bMembersJson(val dictionary: List<BankResponse>)

internal class BanksNetworkClient(
    private val networkClient: NetworkClient,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) : CacheApi {

    private val logger = loggerFactory.findLogger("BanksNetworkClient")

    override suspend fun map(): BanksListResponse {
        val call = FetchC2bMembersCall(networkClient) { response ->
            val members = json.decodeFromString<C2bMembersJson>(response.jsonString)
            // The dictionary is copied into a new ArrayList and paired with the trace id of the
            // request that fetched it.
            BanksListResponse(RequestMeta(response.request.b3.traceId), ArrayList(members.dictionary))
        }
        // The call's result is cast to BanksListResponse, which the mapper above produces, and the
        // bank count is logged before it is returned.
        return (call() as BanksListResponse).also { logger.d { "c2bmembers: ${it.banksList.size}" } }
    }
}
