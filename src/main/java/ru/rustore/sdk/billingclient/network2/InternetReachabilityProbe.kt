/*
 * Probes reachability by sending a GET through OkHttp to a URL resolved by ServerConfig.hostUrl.
 * The result is true when the call completes without an IOException, and false when one is thrown.
 */
package ru.rustore.sdk.billingclient.network2

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.rustore.sdk.billingclient.callback.SuspendCallback
import ru.rustore.sdk.billingclient.http.CallCancelHandler
import ru.rustore.sdk.billingclient.call.OkHttpCallback
import ru.rustore.sdk.billingclient.serverconfig.ServerConfig

internal class InternetReachabilityProbe : SuspendCallback {

    /**
     * Each call is capped at 2500 ms in total, so a slow network shows up as a failed call.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(2500, TimeUnit.MILLISECONDS)
        .build()

    private val request = Request.Builder()
        .url(ServerConfig.hostUrl("https://clients3.google.com/generate_204"))
        .get()
        .build()

    override suspend fun run(): Boolean {
        return try {
            val call = client.newCall(request)
            suspendCancellableCoroutine { cont ->
                call.enqueue(OkHttpCallback(cont))
                // The call is passed to CallCancelHandler as the coroutine's cancellation handler.
                cont.invokeOnCancellation(CallCancelHandler(call))
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
