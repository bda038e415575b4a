/*
 * Shared do-nothing callback, usable wherever a () -> Unit is expected.
 */
package ru.rustore.sdk.billingclient.animation2

object NoOpUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
