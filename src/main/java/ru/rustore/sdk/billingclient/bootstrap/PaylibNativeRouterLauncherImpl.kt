/*
 * Routes purchase starts and deeplink returns to the native payment screen. Both paths first push
 * the new state into paylibStateManager, then reset NativeApiHolder so its component is cleared
 * and its api is paylibNativeInternalApi, and only then call internalLauncher.start(). The
 * constructor performs the same holder reset and installs an empty Callback on
 * rootFragmentListenerHolder. Finish codes reach callers through getEvents, which exposes
 * finishCodeReceiver's event stream.
 */
package ru.rustore.sdk.billingclient.bootstrap

import kotlinx.coroutines.flow.Flow
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.auth.ProductLookup
import ru.rustore.sdk.billingclient.component2.PaylibDependencies
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.presentation.CallbackHolder
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.presentation.View2
import ru.rustore.sdk.billingclient.purchase2.BillingInfo
import ru.rustore.sdk.billingclient.purchase2.BillingSettingsInfo
import ru.rustore.sdk.billingclient.purchase2.PurchaseParams
import ru.rustore.sdk.billingclient.result.BillingException
import ru.rustore.sdk.billingclient.sheet.NativeApiHolder

internal class PaylibNativeRouterLauncherImpl(
    private val internalLauncher: Startable,
    rootFragmentListenerHolder: CallbackHolder,
    private val finishCodeReceiver: EventSource,
    private val paylibStateManager: View2,
    private val paylibNativeInternalApi: PaylibDependencies,
    loggerFactory: LoggerResolver,
    private val paylibDeeplinkParser: ProductLookup,
) : BillingSettingsInfo,
    BillingInfo {

    private val logger = loggerFactory.findLogger("PaylibNativeRouterLauncherImpl")

    /**
     * Runs once per instance, so constructing another router overwrites the shared NativeApiHolder
     * fields and the holder's callback.
     */
    init {
        val listener = object : Callback {}
        NativeApiHolder.component = null
        NativeApiHolder.api = paylibNativeInternalApi
        rootFragmentListenerHolder.callback = listener
    }

    override fun handleDeeplink(deeplink: String) {
        logger.info { "finishPaylib $deeplink via ${internalLauncher::class.simpleName}" }
        try {
            // A BillingException thrown anywhere in this block skips the remaining steps,
            // including the launch. It is only logged, so no finish code is emitted for that
            // deeplink.
            paylibStateManager.updateWithCompletion(paylibDeeplinkParser.findItem(deeplink))
            NativeApiHolder.component = null
            NativeApiHolder.api = paylibNativeInternalApi
            internalLauncher.start()
        } catch (e: BillingException) {
            logger.error { "При парсинге диплинка произошла ошибка $e" }
        }
    }

    override fun startPurchase(params: PurchaseParams) {
        logger.info { "finishPaylib via ${internalLauncher::class.simpleName}" }
        paylibStateManager.startProductPurchase(
            PaylibState.FinishingState.FlowArgs(
                params.productId,
                params.orderId,
                params.quantity,
                params.developerPayload,
            ),
        )
        // The holder is reset again right before start, so the launched screen sees this router's
        // api even if another instance changed the holder after construction.
        NativeApiHolder.component = null
        NativeApiHolder.api = paylibNativeInternalApi
        internalLauncher.start()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEvents(): Flow<ErrorCategory> = finishCodeReceiver.events as Flow<ErrorCategory>

}
