/*
 * Formats a number's low byte as two lowercase hex digits, e.g. 255 becomes ff.
 */
package ru.rustore.sdk.billingclient.hex

internal object HexByteFormatter : (Number) -> String {
    override fun invoke(value: Number): String = "%02x".format(value.toByte())
}
