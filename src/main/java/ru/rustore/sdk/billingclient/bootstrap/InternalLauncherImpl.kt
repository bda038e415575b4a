/*
 * Starts the native payment screen according to the display mode given at construction. In
 * EmptyState mode it opens PaylibNativeActivity from the stored context. If no activity can handle
 * that intent, it logs the failure and reports UNHANDLED_FORM_ERROR through finishCodeReceiver, so
 * listeners of that source still receive a finish code.
 */
package ru.rustore.sdk.billingclient.bootstrap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.sdkit.paylib.paylibnative.ui.activity.PaylibNativeActivity
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.checkout2.PaymentState
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.sheet.SheetFragment

internal class InternalLauncherImpl(
    private val appContext: Context,
    private val finishCodeReceiver: EventSource,
    private val displayMode: PaymentState,
    loggerFactory: LoggerResolver,
) : Startable {

    private val logger = loggerFactory.findLogger("InternalLauncherImpl")

    override fun start() {
        when (displayMode) {
            is PaymentState.EmptyState -> {
                val intent = Intent(appContext, PaylibNativeActivity::class.java)
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK, while an Activity context starts it in
                // its own task.
                if (appContext !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                try {
                    appContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logger.error { "PaylibNativeActivity not found" }
                    finishCodeReceiver.finish(ErrorCategory.UNHANDLED_FORM_ERROR)
                }
            }

            is PaymentState.ErrorState -> {
                SheetFragment()
                // This display mode always ends in a NullPointerException
                throw NullPointerException()
            }
        }
    }

}
