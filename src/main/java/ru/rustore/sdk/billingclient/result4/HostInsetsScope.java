/*
 * Empty class with no fields or methods; instances carry no state.
 */
package ru.rustore.sdk.billingclient.result4;

public final class HostInsetsScope {
}
