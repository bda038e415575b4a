/*
 * Empty final class with no fields or methods.
 */
package ru.rustore.sdk.billingclient.placeholder;

public final class Placeholder {
}
