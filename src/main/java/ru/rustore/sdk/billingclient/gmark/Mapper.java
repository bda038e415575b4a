package ru.rustore.sdk.billingclient.gmark;

public interface Mapper {
    /**
     * The result is untyped Object, so callers must cast it.
     */
    Object map(MapperInput continuation);
}
