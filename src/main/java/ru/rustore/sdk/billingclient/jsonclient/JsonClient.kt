package ru.rustore.sdk.billingclient.jsonclient

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.rustore.sdk.billingclient.banks.PurchaseMapper
import ru.rustore.sdk.billingclient.dispatchers.DispatcherProvider
import ru.rustore.sdk.billingclient.mapping2.CacheApi
import ru.rustore.sdk.billingclient.payment3.SbpBankInfo

/**
 * Банки СБП для экрана выбора банка. Известен пакет банка, у которого в списке есть пакет
 * приложения для Android; установлен ли он, проверяет экран. Context и Json графа здесь не нужны.
 */
internal class JsonClient(
    private val banksApi: CacheApi,
    private val dispatchers: DispatcherProvider,
    @Suppress("unused") context: Context,
    @Suppress("unused") json: Json,
) : PurchaseMapper {

    override suspend fun getBanks(): Result<List<SbpBankInfo>> = runCatching {
        withContext(dispatchers.ioDispatcher) { banksApi.map() }.banksList.map {
            SbpBankInfo(
                title = it.bankName,
                iconUrl = it.logoURL,
                packageName = it.packageName,
                schemaDeeplink = it.schema,
                isKnownPackage = it.packageName.isNotBlank(),
            )
        }
    }
}
