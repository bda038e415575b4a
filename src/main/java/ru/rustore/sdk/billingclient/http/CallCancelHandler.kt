/*
 * Callback that cancels the wrapped OkHttp call whenever invoked, ignoring the throwable argument,
 * which may be null.
 */
package ru.rustore.sdk.billingclient.http

import okhttp3.Call

internal class CallCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Failures while cancelling are ignored.
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }
}
