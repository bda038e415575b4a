/*
 * Adapts SessionFactory to Converter so that a RequestConfig yields an OkHttpTransport.
 */
package ru.rustore.sdk.billingclient.network3

import ru.rustore.sdk.billingclient.response.Converter
import ru.rustore.sdk.billingclient.response.RequestConfig

internal class OkHttpTransportFactory(
    private val factory: SessionFactory
) : Converter {
    /**
     * Delegates entirely to the factory's create.
     */
    override fun convert(config: RequestConfig): OkHttpTransport =
        factory.create(config)
}
