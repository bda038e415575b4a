/*
 * Empty type with no members; SessionFactory creates one per Session.
 */
package ru.rustore.sdk.billingclient.session2;

public final class SessionHolder {
}
