/*
 * Empty class with no fields or methods; only its type matters.
 */
package ru.rustore.sdk.billingclient.state;

public final class ScreenState {
}
