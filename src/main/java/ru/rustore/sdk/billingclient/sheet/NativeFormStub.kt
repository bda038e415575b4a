package ru.rustore.sdk.billingclient.sheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.bottomsheet.BottomSheetController
import ru.rustore.sdk.billingclient.bottomsheet.RoundedSheetOutline
import ru.rustore.sdk.billingclient.listeners.FragmentReplaceAction

/**
 * Корневой экран формы: нижняя шторка, в которой сменяются экраны оплаты. Через [Repository]
 * роутер получает её менеджер фрагментов; когда шторку смахивают, текущий экран завершает оплату.
 */
internal class NativeFormStub : Fragment(R.layout.paylib_native_fragment_sheet), SheetController {

    private val sheetController = BottomSheetController(onHidden = ::onSheetHidden)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sheet = view.findViewById<View>(R.id.paylib_native_sheet)
        sheet.outlineProvider = RoundedSheetOutline()
        sheet.clipToOutline = true
        SheetPaddingApplier(this).invoke(view.findViewById(R.id.fragment_container))
        sheetController.attach(sheet, null, controlsHideable = true, keepHalfExpanded = false, useHandleBehavior = true)
        NativeApiHolder.component?.repository()?.reference?.set(this)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().also(FragmentReplaceAction).commit()
        }
    }

    override fun onDestroyView() {
        NativeApiHolder.component?.repository()?.reference?.compareAndSet(this, null)
        super.onDestroyView()
    }

    override fun getFragmentManager(): FragmentManager = childFragmentManager

    override fun dismiss() {
        activity?.finish()
    }

    private fun onSheetHidden() {
        when (val screen = childFragmentManager.findFragmentById(R.id.fragment_container)) {
            is ExitListener -> screen.run()
            else -> dismiss()
        }
    }
}
