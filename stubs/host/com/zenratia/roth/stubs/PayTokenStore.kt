/*
 * Stand-in for the store app's pay-token service: the binder the SDK's service/PayTokenConnection
 * talks to over the AIDL protocol of paytoken/ (IPayTokenService, PayTokenProviderCallbackStub).
 * Under Robolectric it is bound through the intent the SDK binds to (INTENT). It answers a token,
 * or, when a test sets failureCode, that failure code.
 */
package com.zenratia.roth.stubs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import java.util.UUID
import org.robolectric.Shadows.shadowOf

object PayTokenStore {
    private const val SERVICE = "ru.vk.store.provider.paytoken.PayTokenProvider"
    private const val CALLBACK = "ru.vk.store.provider.paytoken.PayTokenProviderCallback"

    /** The intent the SDK binds to: the service's descriptor as action, in the store's package. */
    val INTENT: Intent get() = Intent(SERVICE).setPackage("ru.vk.store")

    /** The token answered while failureCode is null. */
    @Volatile var token: String = UUID.randomUUID().toString()

    /** When set, requests are answered with this failure code instead of a token. */
    @Volatile var failureCode: Int? = null

    private val binder = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(SERVICE)
            val applicationId = data.readString()
            data.readInt() // sandbox flag
            val callback = data.readStrongBinder()
            reply?.writeNoException()
            val out = Parcel.obtain()
            val answer = Parcel.obtain()
            try {
                out.writeInterfaceToken(CALLBACK)
                val failure = failureCode
                if (failure == null) {
                    out.writeString(token)
                    callback.transact(1, out, answer, 0)
                } else {
                    out.writeInt(failure)
                    out.writeString("pay token refused for $applicationId: $failure")
                    callback.transact(2, out, answer, 0)
                }
            } finally {
                answer.recycle()
                out.recycle()
            }
            return true
        }
    }

    /** Makes the application's bindService(INTENT) connect to this service. */
    fun install(app: Application) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            INTENT, ComponentName("ru.vk.store", SERVICE), binder as IBinder)
    }
}
