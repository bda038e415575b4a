package ru.rustore.sdk.billingclient.network3;

import ru.rustore.sdk.billingclient.response.RequestConfig;

public final class DefaultSessionFactory implements SessionFactory {
    public final SessionHolder holder;

    public DefaultSessionFactory(SessionHolder sessionHolder) {
        this.holder = sessionHolder;
    }

    @Override // ru.rustore.sdk.billingclient.network3.SessionFactory
    public final OkHttpTransport create(RequestConfig requestConfig) {
        // SessionInfoFactory.get() constructs a new OkHttpClientFactory each time, so no two
        // transports share a client factory instance.
        OkHttpClientFactory httpClientFactory = (OkHttpClientFactory) this.holder.component.get();
        return new OkHttpTransport(httpClientFactory, requestConfig);
    }
}
