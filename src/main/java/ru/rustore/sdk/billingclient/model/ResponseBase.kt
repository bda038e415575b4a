package ru.rustore.sdk.billingclient.model

/**
 * Базовая модель ответа.
 */
interface ResponseBase {

    /**
     * Метаданные ответа.
     */
    val meta: RequestMeta?
}
