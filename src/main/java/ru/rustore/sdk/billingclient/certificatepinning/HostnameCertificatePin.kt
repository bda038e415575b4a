/*
 * Supplies PinningSource with a fixed host pattern and pin, which the getters return unchanged.
 */
package ru.rustore.sdk.billingclient.certificatepinning

internal class HostnameCertificatePin(
    hostnamePattern: String,
    base64Hash: String,
) : PinningSource {

    companion object {
        private const val SHA256_ALGORITHM = "sha256/"
    }

    private val hostname = hostnamePattern
    /**
     * Tags the hash with its algorithm, so base64Hash "AbC=" gives "sha256/AbC=".
     */
    private val pin = "$SHA256_ALGORITHM$base64Hash"

    override fun getHostPattern(): String {
        return hostname
    }

    override fun getPublicKeyHash(): String {
        return pin
    }
}
