/*
 * Shows the loading layout while the bank-app return result is handled. The view model comes
 * lazily from the injected provider, the inflater is themed through CacheStore, and handling
 * starts once per fresh fragment.
 */
package ru.rustore.sdk.billingclient.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.logging.LoggerResolver

/**
 * Экран возврата из приложения банка: ожидание, пока результат оплаты не переведёт форму дальше.
 */
internal class DeeplinkResultFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
    loggerFactory: LoggerResolver,
) : Fragment(R.layout.paylib_native_fragment_loading) {

    /**
     * No lock is used because the only caller in this class is onViewCreated. The first call there
     * creates the view model through the provider.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, DeeplinkViewModel::class.java) as DeeplinkViewModel
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A saved state means the fragment was recreated and start already ran. Skipping it then
        // keeps the result from being read and handled twice.
        if (savedInstanceState == null) viewModel.start()
    }
}
