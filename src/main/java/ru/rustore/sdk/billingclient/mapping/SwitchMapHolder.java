/*
 * Stateless final class exposing one shared instance through INSTANCE.
 */
package ru.rustore.sdk.billingclient.mapping;

public final class SwitchMapHolder {
    public static final SwitchMapHolder INSTANCE = new SwitchMapHolder();
}
