/*
 * Contract for opening a bank app and reading its scheme.
 */
package ru.rustore.sdk.billingclient.checkout

internal interface OpenBankInteractor {

    fun getBankSchema(): String?

    suspend fun openBankApp(bankSchema: String): Result<Unit>
}
