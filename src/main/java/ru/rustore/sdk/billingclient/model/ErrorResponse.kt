package ru.rustore.sdk.billingclient.model

/**
 * Информация об ошибке.
 */
interface ErrorResponse : ResponseBase {

    /**
     * Код ошибки.
     */
    val code: Int

    /**
     * Сообщение об ошибке.
     */
    val errorMessage: String?

    /**
     * Описание ошибки.
     */
    val errorDescription: String?
}
