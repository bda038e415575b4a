package ru.rustore.sdk.billingclient.mapping2;

import ru.rustore.sdk.billingclient.entity.Entity;

public interface CacheApi {
    /**
     * The result is an untyped Object, so callers must cast it.
     */
    Object map(Entity entity);
}
