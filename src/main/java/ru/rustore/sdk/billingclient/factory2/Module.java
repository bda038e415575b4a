/*
 * Empty class passed into every tool factory ServiceModule builds.
 */
package ru.rustore.sdk.billingclient.factory2;

@SuppressWarnings("unused")
public final class Module {
}
