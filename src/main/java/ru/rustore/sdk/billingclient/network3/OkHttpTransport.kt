/*
 * Sends HttpRequest objects through OkHttp and wraps each reply in an OkHttpResponse. One shared
 * client is built lazily from the factory's SslConfig, with certificate pins, a custom socket
 * factory and trust manager, and 30-second timeouts. execute maps the method, headers and JSON
 * body onto an OkHttp request and may derive a client with longer timeouts. It then suspends until
 * the enqueued call completes, and cancelling the coroutine hands the call to a cancel handler.
 */
package ru.rustore.sdk.billingclient.network3

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.rustore.sdk.billingclient.http.CallCancelHandler
import ru.rustore.sdk.billingclient.call.OkHttpCallback
import ru.rustore.sdk.billingclient.response.HttpMethod
import ru.rustore.sdk.billingclient.response.HttpRequest
import ru.rustore.sdk.billingclient.transport.HttpTransport
import ru.rustore.sdk.billingclient.response.RequestConfig

internal class OkHttpTransport(
    okHttpClientFactory: OkHttpClientFactory,
    clientConfig: RequestConfig
) : HttpTransport {
    /**
     * Built on the first execute, so the SSL providers are read only then; per-request clients
     * come from newBuilder and share its pool and dispatcher.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                val sslModifier = okHttpClientFactory.clientModifier.sslModifier
                // Folds each pinned host entry into one pinner; with no entries the pinner has no
                // pins.
                certificatePinner(
                    sslModifier.pinEntryProvider.pinnedHosts.fold(
                        CertificatePinner.Builder()
                    ) { builder, entry ->
                        builder.add(
                            entry.hostPattern,
                            entry.publicKeyHash
                        )
                    }.build()
                )

                sslSocketFactory(
                    sslModifier.sslProvider.sslContext.value.socketFactory,
                    sslModifier.sslProvider.trustManager.value
                )
            }.build().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    override suspend fun execute(httpRequest: HttpRequest): OkHttpResponse {
        // A null body stays null; any other body is sent as application/json.
        val httpRequestBody = httpRequest.body?.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder()
            .apply {
                httpRequest.headers?.forEach { (name, value) ->
                    addHeader(name, value)
                }

                when (httpRequest.method) {
                    HttpMethod.GET -> get()
                    // POST, PUT and PATCH need a body, and requireNotNull throws
                    // IllegalArgumentException if it is null; DELETE may go without one.
                    HttpMethod.POST -> post(requireNotNull(httpRequestBody))
                    HttpMethod.PUT -> put(requireNotNull(httpRequestBody))
                    HttpMethod.DELETE -> delete(httpRequestBody)
                    HttpMethod.PATCH -> patch(requireNotNull(httpRequestBody))
                }
            }
            .url(httpRequest.url)
            .build()

        // A per-request timeout is added on top of the default 30 seconds
        val call = httpRequest.timeout?.let {
            // A timeout of 10 gives 40 seconds each for connect, write and read; with no timeout
            // the shared client is used as is.
            okHttpClient.newBuilder()
                .apply {
                    connectTimeout(it + 30, TimeUnit.SECONDS)
                    writeTimeout(it + 30, TimeUnit.SECONDS)
                    readTimeout(it + 30, TimeUnit.SECONDS)
                }
                .build()
        }?.newCall(request) ?: okHttpClient.newCall(request)

        // Suspends until the continuation passed to the callback is resumed.
        val response: Response = suspendCancellableCoroutine { continuation ->
            call.enqueue(OkHttpCallback(continuation))

            continuation.invokeOnCancellation(CallCancelHandler(call))
        }
        return OkHttpResponse(httpRequest, response)
    }
}
