/*
 * Empty class; a fresh instance is passed into each built network client.
 */
package ru.rustore.sdk.billingclient.applications2;

public final class ApplicationsHolder {
}
