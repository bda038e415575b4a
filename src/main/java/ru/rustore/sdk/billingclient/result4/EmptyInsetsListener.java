/*
 * Stateless InsetsListener kept as one shared INSTANCE; it adds no behavior.
 */
package ru.rustore.sdk.billingclient.result4;

public final class EmptyInsetsListener implements InsetsListener {
    public static final EmptyInsetsListener INSTANCE = new EmptyInsetsListener();
}
