/*
 * Abstract base for Active, Inactive and Pending that declares no members.
 */
package ru.rustore.sdk.billingclient.status;

public abstract class Status {
}
