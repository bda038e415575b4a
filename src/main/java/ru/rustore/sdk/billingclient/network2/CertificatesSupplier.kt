/*
 * Exposes a lazy certificate list as a function that reads its cached value.
 */
package ru.rustore.sdk.billingclient.network2

internal class CertificatesSupplier(
    val certificates: Lazy<List<String>>
) : () -> List<String> {
    override fun invoke(): List<String> {
        return certificates.value
    }
}
