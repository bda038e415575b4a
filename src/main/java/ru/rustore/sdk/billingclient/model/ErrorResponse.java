package ru.rustore.sdk.billingclient.model;

/**
 * Информация об ошибке.
 */
public interface ErrorResponse extends ResponseBase {

    /**
     * Код ошибки.
     */
    int getCode();

    /**
     * Сообщение об ошибке.
     */
    String getErrorMessage();

    /**
     * Описание ошибки.
     */
    String getErrorDescription();
}
