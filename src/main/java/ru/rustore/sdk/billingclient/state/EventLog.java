/*
 * Empty class with no fields or methods; instances hold no data.
 */
package ru.rustore.sdk.billingclient.state;

public final class EventLog {
}
