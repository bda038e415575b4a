/* Stand-in for the payment library's PaylibNativeActivity: the activity that hosts the payment sheet. It builds the
 * sheet's graph from the dependencies handed over before the launch, lets that graph create the screens, shows the
 * bottom sheet with its first screen and finishes when the sheet closes. */
package com.sdkit.paylib.paylibnative.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.rustore.sdk.billingclient.di.BillingComponent
import ru.rustore.sdk.billingclient.sheet.NativeApiHolder
import ru.rustore.sdk.billingclient.sheet.SheetFragment

class PaylibNativeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = NativeApiHolder.component ?: NativeApiHolder.api?.let { api ->
            BillingComponent(
                api,
                api.paylibPaymentToolsProvider.get(),
                api.paylibDomainToolsProvider.get(),
                api.paylibLoggingToolsProvider.get(),
                api.paylibPlatformToolsProvider.get(),
            ).also { NativeApiHolder.component = it }
        }
        // The factory must be in place before super.onCreate restores any screen.
        component?.let { supportFragmentManager.fragmentFactory = it.fragmentFactory() }
        super.onCreate(savedInstanceState)
        if (component == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SheetFragment::class.java, null)
                .commit()
        }
    }

    /** Back from the bank app while the sheet is open: the sheet shows the result of the return. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentById(android.R.id.content) as? SheetFragment)?.showFirstScreen()
    }
}
