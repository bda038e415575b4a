package ru.rustore.sdk.billingclient.result

/**
 * Итог работы виджетов способов оплаты: список очищен или оплата способом не удалась.
 */
internal sealed class ErrorKind {
    object Cleared : ErrorKind()

    object Failure : ErrorKind()
}
