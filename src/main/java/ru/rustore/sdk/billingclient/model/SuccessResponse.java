package ru.rustore.sdk.billingclient.model;

import ru.rustore.sdk.billingclient.error2.ErrorModel;

/**
 * Успешный ответ.
 */
public interface SuccessResponse extends ResponseBase {

    /**
     * Содержит в себе запрашиваемые данные.
     */
    ErrorModel getPayload();
}
