/*
 * Connects to the payment-info provider service and, once bound, requests payment info for the
 * application id and sandbox flag. The service replies with a string, which is deserialized and
 * passed to onSuccess. Failures go to onError. Setup errors and a lost connection are reported to
 * onError too.
 */
package ru.rustore.sdk.billingclient.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import ru.rustore.sdk.billingclient.aidl.PaymentInfoCallback
import ru.rustore.sdk.billingclient.aidl.PaymentInfoProvider
import ru.rustore.sdk.billingclient.marker2.PaymentInfoErrorListener
import ru.rustore.sdk.billingclient.marker2.PaymentInfoSuccessListener
import ru.rustore.sdk.billingclient.payinfo.PayInfoSerializer

class PaymentInfoConnection(
    private val isSandbox: Boolean,
    private val applicationId: String,
    private val payInfoSerializer: PayInfoSerializer,
    private val onSuccess: PaymentInfoSuccessListener,
    private val onError: PaymentInfoErrorListener
) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
        try {
            // Uses the in-process implementation when queryLocalInterface finds one. Otherwise the
            // binder is wrapped in a proxy that forwards calls across processes. A null binder
            // leaves service null.
            val service = binder?.let { service ->
                val iInterface = service.queryLocalInterface("ru.vk.store.sdk.payment.info.aidl.PaymentInfoProvider")
                if (iInterface is PaymentInfoProvider) iInterface
                else PaymentInfoProvider.Stub.Proxy(binder)
            }
            // A missing binder fails here and is reported through onError
            service!!.requestPaymentInfo(
                applicationId,
                isSandbox,
                object : PaymentInfoCallback() {
                    // Turns the raw payment-info string into the listener's type with
                    // payInfoSerializer before calling onSuccess.
                    override fun onSuccess(paymentInfo: String) = onSuccess(payInfoSerializer.deserialize(paymentInfo))

                    override fun onFailure(error: Throwable) = onError(error)
                }
            )
        } catch (e: Throwable) {
            // Covers a null binder, proxy creation and remote call errors thrown while the request
            // is being sent.
            onError(e)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        // Reported as an error even when a result was already delivered, so listeners may see
        // both.
        onError(RuntimeException("onServiceDisconnected"))
    }
}
