package ru.rustore.sdk.billingclient.sheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.bottomsheet.BottomSheetController
import ru.rustore.sdk.billingclient.bottomsheet.RoundedSheetOutline
import ru.rustore.sdk.billingclient.common.BackPressHandler
import ru.rustore.sdk.billingclient.deeplink.DeeplinkResultFragment
import ru.rustore.sdk.billingclient.listeners.FragmentReplaceAction
import ru.rustore.sdk.billingclient.presentation.PaylibState

/**
 * Корневой экран формы: нижняя шторка, в которой сменяются экраны оплаты. Через [Repository]
 * роутер получает её менеджер фрагментов; когда шторку смахивают, текущий экран завершает оплату.
 */
internal class SheetFragment : Fragment(R.layout.paylib_native_fragment_sheet) {

    private val sheetController = BottomSheetController(onHidden = ::onSheetHidden)

    /** Шторка для роутера: экраны сменяются в её менеджере фрагментов. */
    private val sheet = object : SheetController {
        override fun getFragmentManager(): FragmentManager = childFragmentManager

        override fun dismiss() {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sheetView = view.findViewById<View>(R.id.paylib_native_sheet)
        sheetView.outlineProvider = RoundedSheetOutline()
        sheetView.clipToOutline = true
        SheetPaddingApplier(this).invoke(view.findViewById(R.id.fragment_container))
        sheetController.attach(sheetView, null, controlsHideable = true, keepHalfExpanded = false, useHandleBehavior = true)
        NativeApiHolder.component?.repository()?.reference?.set(sheet)
        // Назад на экране без своей обработки закрывает шторку, как её скрытие.
        BackPressHandler.register(this) { onSheetHidden() }
        if (savedInstanceState == null) showFirstScreen()
    }

    /**
     * Первый экран: после возврата из приложения банка (состояние хранит его результат) — экран
     * результата, иначе — загрузка.
     */
    fun showFirstScreen() {
        val transaction = childFragmentManager.beginTransaction()
        when (NativeApiHolder.api?.paylibStateManager?.paylibState) {
            is PaylibState.FinishingState.FinishingReasonState,
            is PaylibState.ProcessingState.PurchaseState,
            is PaylibState.PurchaseFlowState.PurchaseFlowReasonState,
            is PaylibState.FailedState.ReasonFailedState,
            -> transaction.replace(R.id.fragment_container, DeeplinkResultFragment::class.java, null)

            else -> transaction.also(FragmentReplaceAction)
        }
        transaction.commit()
    }

    override fun onDestroyView() {
        NativeApiHolder.component?.repository()?.reference?.compareAndSet(sheet, null)
        super.onDestroyView()
    }

    private fun onSheetHidden() {
        when (val screen = childFragmentManager.findFragmentById(R.id.fragment_container)) {
            is ExitListener -> screen.run()
            else -> {
                NativeApiHolder.api?.finishCodeReceiver?.finish(null)
                sheet.dismiss()
            }
        }
    }
}
