package ru.rustore.sdk.billingclient.network3;

import ru.rustore.sdk.billingclient.response.RequestConfig;

public final class DefaultSessionFactory implements SessionFactory {
    public final SessionHolder holder;

    public DefaultSessionFactory(SessionHolder sessionHolder) {
        this.holder = sessionHolder;
    }

    @Override // ru.rustore.sdk.billingclient.network3.SessionFactory
    public final HttpTransport create(RequestConfig requestConfig) {
        // SessionInfoFactory.get() constructs a new HttpClientFactory each time, so no two
        // transports share a client factory instance.
        HttpClientFactory httpClientFactory = (HttpClientFactory) this.holder.component.get();
        return new HttpTransport(httpClientFactory, requestConfig);
    }
}
