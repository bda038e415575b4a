/*
 * Shows the card-saving choice. The two buttons send the user's answer to the view model. While
 * the view exists, both buttons follow the collected state and are disabled whenever state.a is
 * true. Every inflater the fragment uses passes through withTheme on the given CacheStore.
 */
package ru.rustore.sdk.billingclient.a2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider

/**
 * Экран предложения сохранить карту перед оплатой новой картой.
 */
internal class CardSavingFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_card_saving) {

    /**
     * NONE is enough because the model is only touched on the main thread, by the click handlers
     * and the collector. It is created on first use, which onViewCreated triggers.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, CardSavingViewModel::class.java) as CardSavingViewModel
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val save = view.findViewById<Button>(R.id.paylib_native_card_saving_save)
        val skip = view.findViewById<Button>(R.id.paylib_native_card_saving_skip)
        save.setOnClickListener { viewModel.onChoice(true) }
        skip.setOnClickListener { viewModel.onChoice(false) }
        // Collection is bound to the view's lifecycle, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                save.isEnabled = !state.a
                skip.isEnabled = !state.a
            }
        }
    }
}
