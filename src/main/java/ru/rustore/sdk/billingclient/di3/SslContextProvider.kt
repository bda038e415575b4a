/*
 * Builds SslSettings whose trust material comes from a fixed set of raw certificate resources. A
 * RawCertificatesLoader is wrapped in a Kotlin lazy, so reading the resources is put off until
 * CertificatesSupplier first asks for them. The resource context is used twice: once as the
 * loader's source and once for its loggerFactory.
 */
package ru.rustore.sdk.billingclient.di3

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.network2.CertificatesSupplier
import ru.rustore.sdk.billingclient.network2.RawCertificatesLoader
import ru.rustore.sdk.billingclient.network2.ResourceContext
import ru.rustore.sdk.billingclient.network2.SslSettings

internal class SslContextProvider(
    private val sslProviderFactoryProvider: Provider<ResourceContext>,
) : Factory<SslSettings> {
    override fun get(): SslSettings {
        val resourcesProvider = sslProviderFactoryProvider.get()
        // These are the only resources the loader receives, so any certificate not in this list is
        // not loaded.
        val certificateResourceIds = listOf(
            R.raw.paylib_network_globalsign_gcc_r3_dv_tls_ca_2020,
            R.raw.paylib_network_sbol_ca_root_ext,
            R.raw.paylib_network_ministry_of_digital_dev,
            R.raw.paylib_network_ministry_of_digital_root,
            R.raw.paylib_network_ministry_of_digital_new,
        )
        return Preconditions.checkNotNullFromProvides(
            RawCertificatesLoader(
                resourceIds = certificateResourceIds,
                context = resourcesProvider,
            )
                .let { loader -> lazy(loader) }
                .let { lazyLoader -> SslSettings(CertificatesSupplier(lazyLoader), resourcesProvider.loggerFactory) }
        )
    }
}
