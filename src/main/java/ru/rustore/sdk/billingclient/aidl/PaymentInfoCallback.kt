/*
 * Receives the payment-info result through Binder transactions and sends it to a subclass's
 * onSuccess or onFailure.
 */
package ru.rustore.sdk.billingclient.aidl

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import ru.rustore.sdk.billingclient.service.ResultListener
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/**
 * Binder side of the payment-info callback: transaction 1 carries the payment info (JSON text),
 * 2 a failure code and message, mapped as the pay token's failures are.
 */
internal abstract class PaymentInfoCallback : Binder(), ResultListener {
    init {
        // Registers this object under DESCRIPTOR, so an in-process queryLocalInterface call with
        // that descriptor returns it directly.
        attachInterface(this, DESCRIPTOR)
    }

    abstract fun onSuccess(paymentInfo: String)

    abstract fun onFailure(error: Throwable)

    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Answers the interface query with the descriptor alone, without reading any payload.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply?.writeString(DESCRIPTOR)
            return true
        }
        return when (code) {
            TRANSACTION_onSuccess -> {
                // Rejects any parcel whose interface token is not DESCRIPTOR before reading its
                // data.
                data.enforceInterface(DESCRIPTOR)
                // A null string fails with NullPointerException here, so onSuccess never sees
                // null.
                onSuccess(data.readString()!!)
                reply?.writeNoException()
                true
            }
            TRANSACTION_onFailure -> {
                data.enforceInterface(DESCRIPTOR)
                val errorCode = data.readInt()
                // A null message becomes an empty string.
                val errorMessage = data.readString().orEmpty()
                onFailure(
                    when (errorCode) {
                        1001 -> RuStoreUserUnauthorizedException()
                        1004 -> RuStoreUserBannedException()
                        1005 -> RuStoreApplicationBannedException()
                        else -> RuStoreException(errorMessage)
                    }
                )
                // Marks the reply as successful when the caller asked for one; one-way calls pass
                // a null reply.
                reply?.writeNoException()
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    final override fun asBinder(): IBinder = this

    private companion object {
        const val DESCRIPTOR = "ru.vk.store.sdk.payment.info.aidl.PaymentInfoCallback"
        const val TRANSACTION_onSuccess = 1
        const val TRANSACTION_onFailure = 2
    }
}
