package ru.rustore.sdk.billingclient.network3;

import ru.rustore.sdk.billingclient.response.RequestConfig;

/**
 * Creates one OkHttpTransport for a given RequestConfig.
 */
public interface SessionFactory {
    OkHttpTransport create(RequestConfig requestConfig);
}
