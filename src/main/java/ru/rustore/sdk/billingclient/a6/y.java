/*
 * An empty final class with no fields or methods of its own.
 */
package ru.rustore.sdk.billingclient.a6;

public final class y {
}
