/*
 * Loads the invoice behind the purchase screen and hands it to the view model. On attach, the
 * fragment reads the current paylib state and gets an invoice id in one of three ways: by fetching
 * it for a subscription, by collecting the purchase-creation flow, or by reusing the code of a
 * failed attempt. It then passes that id to loadInvoice, or passes any error to handleError. Back
 * press and the exit callback both finish with a null code and close the router.
 */
package ru.rustore.sdk.billingclient.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.exception2.DeeplinkEmptyResult
import ru.rustore.sdk.billingclient.payment3.Resource
import ru.rustore.sdk.billingclient.presentation.PaylibState
import ru.rustore.sdk.billingclient.purchases.PurchaseInfo
import ru.rustore.sdk.billingclient.sheet.ExitListener

internal class LoadingFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_loading), ExitListener {

    /**
     * The view model is created on first access, which happens in onAttach.
     * LazyThreadSafetyMode.NONE skips locking, so every access must come from one thread.
     */
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            // createViewModel returns a general type; if the provider returns anything other than
            // a LoadingViewModel, this cast throws.
            viewModelProvider.createViewModel(this, LoadingViewModel::class.java) as LoadingViewModel
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelLazy.value.apply {
            logger.logDebug {
                "fetchInvoice() started..."
            }
            // The current paylib state chooses how the invoice id is obtained: fetched for a
            // subscription, created as a purchase, or reused from a failed attempt.
            when (val state = paylibStateManager.getPaylibState()) {
                is PaylibState.PurchaseFlowState -> {
                    // The launch runs in viewModelScope, so the fetch is tied to the view model's
                    // lifetime, not to the fragment's view.
                    viewModelScope.launch {
                        subscriptionsInteractor.fetch(state.purchaseFlowProductArgs.productId)
                            .onSuccess {
                                // The ids are stored before loadInvoice so the state holds them
                                // while details load.
                                paylibStateManager.updateWithProductPurchase(it.invoiceId, it.purchaseId)
                                loadInvoice(it.invoiceId)
                            }
                            .onFailure {
                                // The error is written into the paylib state before the error
                                // screen is shown.
                                paylibStateManager.updateWithError(it)
                                handleError(it)
                            }
                    }
                }

                is PaylibState.FinishingState,
                is PaylibState.ProcessingState,
                -> {
                    // The cast is unchecked, so a wrong element type would only fail later, when
                    // content is read in the Content branch.
                    @Suppress("UNCHECKED_CAST")
                    launchCollect(createPurchaseModel.flow as Flow<Resource<PurchaseInfo>>) {
                        logger.logDebug {
                            "createInvoiceForProduct createPurchaseModel.update: $it"
                        }
                        when (it) {
                            is Resource.Content -> {
                                paylibStateManager.updateWithProductPurchase(
                                    it.content.invoiceId,
                                    it.content.purchaseId
                                )
                                loadInvoice(
                                    it.content.invoiceId.orEmpty(),
                                )
                            }

                            // Empty and Loading do nothing; the collector just waits for the next
                            // emission.
                            Resource.Empty -> run { }
                            is Resource.Error -> it.error.run {
                                paylibStateManager.updateWithError(this)
                                handleError(this)
                            }

                            Resource.Loading -> run { }
                        }
                    }
                }

                is PaylibState.FailedState -> {
                    // The failed state's reason code is reused directly as the invoice id to
                    // reload.
                    loadInvoice(state.reasonArgs.code)
                }

                is PaylibState.InitialState -> Unit
                is PaylibState.CancelledState -> {
                    // A cancelled state goes straight to the error screen without any loading.
                    handleError(DeeplinkEmptyResult())
                }
            }
        }
    }

    /**
     * This exit callback does the same as the back-press handler: it finishes with null, then
     * closes the router.
     */
    override fun run() {
        viewModelLazy.value.apply {
            finishCodeReceiver.finish(null)
            router.close()
        }
    }

    /**
     * The inflater is wrapped so the loading layout inflates with the theme that withTheme
     * supplies.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return layoutInflaterThemeValidator.withTheme(
            super.onGetLayoutInflater(savedInstanceState)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handler is registered each time the view is created and is bound to this fragment.
        BackPressHandler.register(this) {
            viewModelLazy.value.run {
                finishCodeReceiver.finish(null)
                router.close()
            }
        }
    }
}
