package ru.rustore.sdk.billingclient.mapping2

import ru.rustore.sdk.billingclient.banks.BanksListResponse

/**
 * Список банков СБП (участников C2B) с сервера.
 */
internal interface CacheApi {
    suspend fun map(): BanksListResponse
}
