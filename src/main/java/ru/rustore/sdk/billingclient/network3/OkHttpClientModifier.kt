/*
 * Wraps the SslConfig that the transport uses for pinning and sockets.
 */
package ru.rustore.sdk.billingclient.network3

import ru.rustore.sdk.billingclient.network2.SslConfig

internal class OkHttpClientModifier(
    val sslModifier: SslConfig
)
