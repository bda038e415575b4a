package ru.rustore.sdk.billingclient.serverconfig

import ru.rustore.sdk.billingclient.provider.Holder
import ru.rustore.sdk.billingclient.status.Callback

class ServerConfig : Holder {

    override val name: String = URL_MOBILE

    /**
     * attach ignores the callback, so name, a fixed base URL, is the only state.
     */
    override fun attach(paylibContext: Callback) {
    }

    companion object {
        private const val URL_MOBILE = "https://smartpay.ecom.sberbank.ru:8443/rustore/mobile/"
    }
}
