/*
 * Renders the card selection state and forwards user actions to PaymentCardsViewModel.
 * onViewCreated binds the pay, new-card, save-checkbox and close handlers once, then collects
 * stateFlow for the life of the view. Each state sets the title, the visibility of the new-card
 * button and save checkbox, and the checkbox value, then rebuilds the card rows. Unlike the bank
 * screen, this screen starts no loading of its own.
 */
package ru.rustore.sdk.billingclient.cardselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation.PaymentItemView
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.ScreenBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран сохранённых карт: карты счёта с отмеченной выбранной, новая карта, сохранение карты и оплата.
 */
internal class CardsFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_cards), ExitListener {

    /**
     * Built lazily without locking, so it is reached only from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, PaymentCardsViewModel::class.java) as PaymentCardsViewModel
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ScreenBinding.bind(view.findViewById(R.id.paylib_native_toolbar))
        toolbar.backButton.root.visibility = View.GONE
        toolbar.closeButton.root.setOnClickListener { viewModel.onClose() }
        val list = view.findViewById<LinearLayout>(R.id.paylib_native_cards_list)
        val newCard = view.findViewById<Button>(R.id.paylib_native_cards_new)
        val save = view.findViewById<CheckBox>(R.id.paylib_native_cards_save)
        // Pay, new card and checkbox changes go straight to the view model; the screen keeps no
        // selection of its own.
        view.findViewById<Button>(R.id.paylib_native_cards_pay).setOnClickListener { viewModel.pay() }
        newCard.setOnClickListener { viewModel.addCard() }
        save.setOnCheckedChangeListener { _, checked -> viewModel.onSaveCardChecked(checked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                toolbar.titleView.setText(state.toolbarTitle)
                newCard.visibility = if (state.anotherCardSelection) View.VISIBLE else View.GONE
                save.visibility = if (state.isCardsSaveAllowed) View.VISIBLE else View.GONE
                // Setting isChecked here calls the listener above whenever the value changes, so
                // the view model gets its own value back through onSaveCardChecked.
                save.isChecked = state.isChecked
                // Rows are rebuilt on each state: selecting a card emits a new state, and every
                // row is created again with the new chosen flag.
                list.removeAllViews()
                state.items.forEach { selection ->
                    list.addView(PaymentItemView(view.context).apply {
                        // The mask is the main line and the card title the subtitle; a tap selects
                        // the card by its id.
                        binding.titleView.text = selection.item.mask
                        binding.subtitleView.text = selection.item.title
                        setSelection(selection.chosen)
                        setOnClickListener { viewModel.selectCard(selection.item.id) }
                    })
                }
            }
        }
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    override fun run() = viewModel.onClose()
}
