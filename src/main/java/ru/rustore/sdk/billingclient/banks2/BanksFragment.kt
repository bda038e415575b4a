/*
 * Shows the SBP bank list and turns view-model state into views. onViewCreated wires the toolbar,
 * collects stateFlow for the life of the view and, only on a first creation, starts loading the
 * banks. Each emitted state toggles the progress and empty views and rebuilds the list from
 * scratch. Rows built by row() send taps to openBankApp, while the close button, back press and
 * run() all end in onClose.
 */
package ru.rustore.sdk.billingclient.banks2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.animation2.CacheStore
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.databinding.HeaderBinding
import ru.rustore.sdk.billingclient.databinding.ScreenBinding
import ru.rustore.sdk.billingclient.di.BaseViewModelProvider
import ru.rustore.sdk.billingclient.sheet.ExitListener

/**
 * Экран выбора банка СБП: сначала установленные приложения банков, затем, после разделителя,
 * остальные; нажатие открывает приложение банка.
 */
internal class BanksFragment(
    viewModelProvider: BaseViewModelProvider,
    private val layoutInflaterThemeValidator: CacheStore,
) : Fragment(R.layout.paylib_native_fragment_banks), ExitListener {

    /**
     * Built on first access without locking, which holds as long as it is only touched from the
     * main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.createViewModel(this, BanksViewModel::class.java) as BanksViewModel
    }

    /**
     * Every view this fragment inflates, bank rows included, goes through the inflater that
     * withTheme returns.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        layoutInflaterThemeValidator.withTheme(super.onGetLayoutInflater(savedInstanceState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = ScreenBinding.bind(view.findViewById(R.id.paylib_native_toolbar))
        toolbar.titleView.setText(R.string.paylib_native_select_bank_for_payment)
        toolbar.backButton.root.visibility = View.GONE
        toolbar.closeButton.root.setOnClickListener { viewModel.onClose() }
        val list = view.findViewById<LinearLayout>(R.id.paylib_native_banks_list)
        val progress = view.findViewById<View>(R.id.paylib_native_banks_loading)
        val empty = view.findViewById<View>(R.id.paylib_native_banks_empty)
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and list views are not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                progress.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
                empty.visibility = if (state is NoAppsState) View.VISIBLE else View.GONE
                // The list is cleared on every state, so LoadingState and NoAppsState leave it
                // empty and AppsList replaces all rows instead of appending.
                list.removeAllViews()
                if (state is AppsList) state.apps.forEach { list.addView(row(list, it)) }
            }
        }
        // Runs in viewModelScope, so loading outlives this view; a fragment restored from saved
        // state starts no new load and shows what stateFlow already holds.
        if (savedInstanceState == null) viewModel.viewModelScope.launch { viewModel.loadBanks() }
        BackPressHandler.register(this) { viewModel.onClose() }
    }

    private fun row(parent: LinearLayout, app: AppsList.App): View {
        val root = layoutInflater.inflate(R.layout.paylib_native_item_bank, parent, false) as ConstraintLayout
        val row = HeaderBinding(
            root,
            root.findViewById(R.id.paylib_native_bank_divider),
            root.findViewById<ImageView>(R.id.iv_icon),
            root.findViewById<TextView>(R.id.tv_title),
        )
        row.dividerView.visibility = if (app.showDivider) View.VISIBLE else View.GONE
        row.titleView.text = app.title
        // A disabled view does not fire its click listener, so an inaccessible bank is listed but
        // cannot be opened.
        row.root.isEnabled = app.isAccessible
        row.root.setOnClickListener { viewModel.viewModelScope.launch { viewModel.openBankApp(app.schemaDeeplink) } }
        return row.root
    }

    override fun run() = viewModel.onClose()
}
