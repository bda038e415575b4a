package ru.rustore.sdk.billingclient.ssl

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Trusts what the platform trusts, and also chains that end in one of the given PEM certificates.
 */
internal class SelfSignedTrustManager(
    certificates: List<String>,
    loggerFactory: LoggerResolver,
) : X509TrustManager {

    private val logger = loggerFactory.findLogger("SelfSignedTrustManager")

    private val platform: X509TrustManager = trustManagerOf(null)

    private val own: X509TrustManager = trustManagerOf(
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            val factory = CertificateFactory.getInstance("X.509")
            certificates.forEachIndexed { index, pem ->
                factory.generateCertificates(pem.byteInputStream()).forEachIndexed { n, cert ->
                    setCertificateEntry("own-$index-$n", cert)
                }
            }
        }
    )

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platform.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        try {
            platform.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            logger.d { "platform does not trust the server: ${e.message}; trying own certificates" }
            own.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        platform.acceptedIssuers + own.acceptedIssuers

    private fun trustManagerOf(keyStore: KeyStore?): X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
}
