package ru.rustore.sdk.billingclient.creator;

import java.util.UUID;

import ru.rustore.sdk.billingclient.provider.StringProvider;

/**
 * Keeps one value in memory for its own lifetime: made on the first provide() and returned by
 * every call after it.
 */
public final class InMemoryStore implements StringProvider {
    private String value;

    @Override
    public final synchronized String provide() {
        if (value == null) {
            value = UUID.randomUUID().toString();
        }
        return value;
    }
}
