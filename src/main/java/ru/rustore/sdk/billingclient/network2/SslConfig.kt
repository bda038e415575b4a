package ru.rustore.sdk.billingclient.network2

import ru.rustore.sdk.billingclient.certificatepinning.PinningConfig

/**
 * Groups the certificate pinning settings with the TLS context provider.
 */
internal class SslConfig(
    val pinEntryProvider: PinningConfig,
    /** Provides the SSLContext and its X509TrustManager */
    val sslProvider: SslSettings,
)
