/*
 * Stateless Status subclass with one shared instance exposed as INSTANCE.
 */
package ru.rustore.sdk.billingclient.status;

public final class Active extends Status {
    public static final Active INSTANCE = new Active();
}
