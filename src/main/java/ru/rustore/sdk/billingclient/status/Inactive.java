/*
 * Stateless Status subclass exposing a single shared INSTANCE.
 */
package ru.rustore.sdk.billingclient.status;

public final class Inactive extends Status {
    public static final Inactive INSTANCE = new Inactive();
}
