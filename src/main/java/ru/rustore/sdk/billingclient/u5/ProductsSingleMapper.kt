package ru.rustore.sdk.billingclient.u5

import ru.rustore.sdk.billingclient.usecase.GetProductTokenUseCase
import ru.rustore.sdk.core.exception.RuStoreException

/** Passes the store's token on; an empty one means the store has none for the application. */
internal class ProductsSingleMapper(
    private val repository: GetProductTokenUseCase.Repository,
) : (String) -> String {
    override fun invoke(token: String): String =
        token.ifEmpty { throw RuStoreException("Нет платёжного токена для ${repository.dataSource.consoleApplicationId}") }
}
