/*
 * Connects to the pay-token provider service and, once bound, requests a pay token for the
 * application id and sandbox flag. The token or the error is passed to onSuccess or onError. A
 * dropped connection is also reported to onError.
 */
package ru.rustore.sdk.billingclient.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ru.rustore.sdk.billingclient.marker2.PayTokenErrorListener
import ru.rustore.sdk.billingclient.marker2.PayTokenSuccessListener
import ru.rustore.sdk.billingclient.paytoken.IPayTokenService
import ru.rustore.sdk.billingclient.paytoken.PayTokenProviderCallbackStub

class PayTokenConnection(
    private val isSandbox: Boolean,
    private val applicationId: String,
    private val onSuccess: PayTokenSuccessListener,
    private val onError: PayTokenErrorListener
) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
        try {
            // queryLocalInterface returns the service object directly when it lives in this
            // process. Otherwise the binder is wrapped in a Stub.Proxy that forwards calls across
            // processes. A null binder leaves service null.
            val service = binder?.let { iBinder ->
                val iInterface = iBinder.queryLocalInterface("ru.vk.store.provider.paytoken.PayTokenProvider")
                if (iInterface is IPayTokenService) iInterface
                else IPayTokenService.Stub.Proxy(iBinder)
            }

            // A missing binder fails here and is reported through onError
            service!!.requestPayToken(
                applicationId,
                isSandbox,
                object : PayTokenProviderCallbackStub(), PayTokenCallback.PayTokenCallbackHolder {
                    // The token or the failure arrives through this callback, not as the return
                    // value of requestPayToken.
                    override val callback = PayTokenCallback({ payToken -> onSuccess(payToken) }, { e -> onError(e) })
                }
            )
        } catch (e: Throwable) {
            // Catches failures from building the proxy or sending the request, including remote
            // call errors and a null binder, and routes them to the same error listener as the
            // asynchronous result.
            onError(e)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        // Runs whenever the service connection is lost, even after a token was delivered, so
        // onError can follow onSuccess.
        onError(RuntimeException("onServiceDisconnected"))
    }

}
