/*
 * Billing error that keeps the request metadata, a numeric code, a message and a description, and
 * exposes them through getters.
 */
package ru.rustore.sdk.billingclient.exception;

import ru.rustore.sdk.billingclient.errors.BillingException;
import ru.rustore.sdk.billingclient.model.RequestMeta;

public final class ApiException extends BillingException {

    public final RequestMeta meta;
    public final String message;
    public final String description;
    public final int code;

    public ApiException(
            RequestMeta meta,
            int code,
            String message,
            String description
    ) {
        // A null meta is accepted: the trace id passed to BillingException becomes null instead of
        // throwing.
        super(message, meta != null ? meta.getTraceId() : null, null);
        this.meta = meta;
        this.message = message;
        this.description = description;
        this.code = code;
    }

    public final RequestMeta getMeta() {
        return meta;
    }

    public final String getErrorMessage() {
        return message;
    }

    public final String getErrorDescription() {
        return description;
    }
}
