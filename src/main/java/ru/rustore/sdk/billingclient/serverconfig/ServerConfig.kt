package ru.rustore.sdk.billingclient.serverconfig

import ru.rustore.sdk.billingclient.provider.Holder
import ru.rustore.sdk.billingclient.status.Callback

class ServerConfig : Holder {

    override val name: String = hostUrl(URL_MOBILE)

    /**
     * attach ignores the callback, so name, a fixed base URL, is the only state.
     */
    override fun attach(paylibContext: Callback) {
    }

    companion object {
        private const val URL_MOBILE = "https://smartpay.ecom.sberbank.ru:8443/rustore/mobile/"

        /**
         * The one setting that points the SDK's hosts elsewhere: system property "billing.host"
         * (e.g. "http://127.0.0.1:8080") replaces the scheme, host and port of every server URL
         * and keeps its path. Unset, the real hosts are used.
         */
        fun hostUrl(url: String): String {
            val host = System.getProperty("billing.host") ?: return url
            return host.trimEnd('/') + java.net.URI(url).rawPath
        }
    }
}
