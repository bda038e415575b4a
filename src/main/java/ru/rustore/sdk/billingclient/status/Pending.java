/*
 * Stateless Status subclass with one shared INSTANCE, a separate type from State.Pending.
 */
package ru.rustore.sdk.billingclient.status;

public final class Pending extends Status {
    public static final Pending INSTANCE = new Pending();
}
