/*
 * Builds a TLS SSLContext whose only trust manager is a SelfSignedTrustManager over the supplied
 * certificates. Both values are lazy, so the certificates load on first access.
 */
package ru.rustore.sdk.billingclient.network2

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.ssl.SelfSignedTrustManager

internal class SslSettings(
    /** Lazily provides the self-signed certificates */
    private val funcSelfSignedCertificates: CertificatesSupplier,
    private val loggerFactory: LoggerResolver,
) {
    val trustManager: Lazy<javax.net.ssl.X509TrustManager> = lazy {
        SelfSignedTrustManager(funcSelfSignedCertificates.certificates.value, loggerFactory)
    }

    val sslContext: Lazy<SSLContext> = lazy {
        SSLContext.getInstance("TLS").apply {
            // With null key managers and a null SecureRandom, the installed providers' defaults
            // apply.
            init(null, arrayOf<X509TrustManager>(trustManager.value), null)
        }
    }
}
