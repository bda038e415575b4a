/*
 * verify takes the X.509 form of the WebView's SslCertificate and checks it with a
 * SelfSignedTrustManager built from the bundled raw-resource CA list. A CertificateException turns
 * into false and a warning. The trust manager and its certificates are loaded on the first verify,
 * not when the object is built.
 */
package ru.rustore.sdk.billingclient.network2

import android.content.Context
import android.net.http.SslCertificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.callback.CertificateVerifier
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.ssl.SelfSignedTrustManager

/**
 * Verifies the certificates the payment WebView meets: trusted when the platform trusts them or
 * when one of the SDK's own CA certificates (raw resources) issued them.
 */
internal class NetworkClientImpl(
    private val context: Context,
    private val loggerFactory: LoggerResolver,
) : CertificateVerifier {

    private val logger = loggerFactory.findLogger("PaylibCertificateVerifier")

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls load the certificates once.
     */
    private val trustManager by lazy {
        val certificates = RawCertificatesLoader(CERTIFICATES, ResourceContext(context, loggerFactory)).invoke()
        SelfSignedTrustManager(certificates, loggerFactory)
    }

    override fun verify(crt: SslCertificate?): Boolean {
        // A null certificate, or one with no X.509 form, is rejected before the trust manager is
        // touched.
        val certificate = crt?.x509Certificate ?: return false
        return try {
            // Only the leaf certificate is passed, as a one-element chain, with authType taken
            // from its key.
            trustManager.checkServerTrusted(arrayOf(certificate), authType(certificate))
            true
        } catch (e: CertificateException) {
            // Only CertificateException is turned into false. Any other exception, including one
            // from the lazy load, leaves verify.
            logger.warn { "certificate not trusted: ${certificate.subjectX500Principal}: ${e.message}" }
            false
        }
    }

    /**
     * An EC public key maps to ECDHE_ECDSA, and any other key algorithm maps to RSA.
     */
    private fun authType(certificate: X509Certificate) =
        if (certificate.publicKey.algorithm == "EC") "ECDHE_ECDSA" else "RSA"

    private companion object {
        val CERTIFICATES = listOf(
            R.raw.paylib_network_globalsign_gcc_r3_dv_tls_ca_2020,
            R.raw.paylib_network_sbol_ca_root_ext,
            R.raw.paylib_network_ministry_of_digital_dev,
            R.raw.paylib_network_ministry_of_digital_root,
            R.raw.paylib_network_ministry_of_digital_new,
        )
    }
}
