/*
 * Stacks a full-size WebView and a centred ProgressBar; setLoading only toggles the bar.
 */
package ru.rustore.sdk.billingclient.billingauth

import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Экран входа: страница входа в WebView и индикатор загрузки поверх неё.
 */
internal class AuthScreen(context: Context) : FrameLayout(context) {

    val authWebView = WebView(context)

    private val progress = ProgressBar(context)

    init {
        // The bar is added second, so a FrameLayout draws it above the page.
        addView(authWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setLoading(loading: Boolean) {
        // The page stays visible in both cases; only the bar appears or disappears.
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
