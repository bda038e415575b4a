package ru.rustore.sdk.billingclient.model;

/**
 * Базовая модель ответа.
 */
public interface ResponseBase {

    /**
     * Метаданные ответа.
     */
    RequestMeta getMeta();
}
