/*
 * Bundles into one immutable holder the providers, configuration and collaborators that the
 * payment flow is built from. Four fields are javax.inject Providers, so their values are produced
 * only when get() is called on them. The other fields are instances passed in at construction. Two
 * fields, paylibContext and router, are nullable, so any reader must handle null. Analytics, the
 * type of paylibContext, is the type NativeDependenciesFactory produces, and that factory's get()
 * always returns null.
 */
package ru.rustore.sdk.billingclient.component2

import javax.inject.Provider
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.callback.CertificateVerifier
import ru.rustore.sdk.billingclient.callback2.Callback
import ru.rustore.sdk.billingclient.callbacks.Computation
import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider
import ru.rustore.sdk.billingclient.components.ComponentHolder
import ru.rustore.sdk.billingclient.environment.ComponentDependencies
import ru.rustore.sdk.billingclient.locator.ServiceLocator
import ru.rustore.sdk.billingclient.checkout.OpenBankInteractor
import ru.rustore.sdk.billingclient.auth.TokenAuthenticator
import ru.rustore.sdk.billingclient.presentation.CallbackHolder
import ru.rustore.sdk.billingclient.presentation.Controller
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchase2.Analytics
import ru.rustore.sdk.billingclient.session.Listener

/**
 * Go by each field's declared type rather than its name when wiring or reading it; for example,
 * paylibLoggingToolsProvider holds a Provider<CheckoutProvider>.
 */
internal class PaylibDependencies(
    val paylibDomainToolsProvider: Provider<ComponentHolder>,
    val paylibLoggingToolsProvider: Provider<CheckoutProvider>,
    val paylibPaymentToolsProvider: Provider<ServiceLocator>,
    val paylibPlatformToolsProvider: Provider<ComponentDependencies>,
    val config: PaylibConfig,
    val paylibContext: Analytics?,
    val paylibInternalAnalytics: Listener,
    val finishCodeReceiver: EventSource,
    val deeplinkHandler: TokenAuthenticator,
    val router: Computation?,
    val rootFragmentListenerHolder: CallbackHolder,
    val paylibStateManager: View2,
    val paylibLongPollingStateManager: Controller,
    val paylibSaveCardScreenStateManager: Callback,
    val openBankAppInteractor: OpenBankInteractor,
    val webViewCertificateVerifier: CertificateVerifier,
)
