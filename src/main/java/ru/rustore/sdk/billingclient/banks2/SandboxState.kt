/*
 * Declares one read-only Boolean property, isSandbox, that implementers must supply, since the
 * interface gives no default.
 */
package ru.rustore.sdk.billingclient.banks2

interface SandboxState {
    val isSandbox: Boolean
}
