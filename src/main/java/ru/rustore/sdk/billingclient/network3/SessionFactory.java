package ru.rustore.sdk.billingclient.network3;

import ru.rustore.sdk.billingclient.response.RequestConfig;

/**
 * Creates one HttpTransport for a given RequestConfig.
 */
public interface SessionFactory {
    HttpTransport create(RequestConfig requestConfig);
}
