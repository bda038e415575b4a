package ru.rustore.sdk.billingclient.banks

import ru.rustore.sdk.billingclient.payment3.SbpBankInfo

/**
 * Банки СБП, которыми можно оплатить счёт.
 */
internal interface PurchaseMapper {
    suspend fun getBanks(): Result<List<SbpBankInfo>>
}
