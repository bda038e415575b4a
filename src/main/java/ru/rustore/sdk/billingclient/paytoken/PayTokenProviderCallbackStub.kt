/*
 * Receives pay-token results over Binder from another process and hands them to callbacks held by
 * the concrete subclass. The constructor registers this object under a fixed interface descriptor.
 * onTransact then checks that descriptor on incoming user calls, answers descriptor queries, and
 * sends the two transaction codes to the success or failure path. Both paths cast this to
 * PayTokenCallbackHolder, so a subclass must also implement that interface or the first call
 * throws ClassCastException.
 */
package ru.rustore.sdk.billingclient.paytoken

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import ru.rustore.sdk.billingclient.service.PayTokenCallback.PayTokenCallbackHolder
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

internal abstract class PayTokenProviderCallbackStub : Binder(), IInterface {
    init {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this,"ru.vk.store.provider.paytoken.PayTokenProviderCallback")
    }

    public final override fun onTransact(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        // Calls in the user transaction range must carry the interface token
        if(code in IBinder.FIRST_CALL_TRANSACTION..IBinder.LAST_CALL_TRANSACTION) {
            // enforceInterface throws a SecurityException when the token the caller wrote does not
            // match this descriptor.
            data.enforceInterface("ru.vk.store.provider.paytoken.PayTokenProviderCallback")
        }

        // INTERFACE_TRANSACTION lies outside the user range, so it skips the token check above and
        // only returns the descriptor.
        if(code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("ru.vk.store.provider.paytoken.PayTokenProviderCallback")
            return true
        }

        return when (code) {
            TRANSACTION_onSuccess -> {
                // A null string makes !! throw before the callback runs, and no reply is written.
                val payToken = data.readString()!!
                (this as PayTokenCallbackHolder).callback.payTokenCallback.invoke(payToken)
                reply.writeNoException()
                true
            }
            TRANSACTION_onFailure -> {
                // Values are read in the order the sender wrote them: the int code first, then a
                // non-null message.
                val errorCode = data.readInt()
                val errorMessage = data.readString()!!
                val callback = (this as PayTokenCallbackHolder).callback.errorCallback
                callback.invoke(
                    when (errorCode) {
                        // Only the three listed codes become typed exceptions without the message;
                        // any other code falls through to a RuStoreException that carries the
                        // sender's message.
                        0x3e9 -> RuStoreUserUnauthorizedException()

                        0x3ec -> RuStoreUserBannedException()

                        0x3ed -> RuStoreApplicationBannedException()

                        else -> RuStoreException(errorMessage)
                    }
                )
                reply.writeNoException()
                true
            }
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    final override fun asBinder(): IBinder {
        return this
    }

    private companion object {
        /**
         * The sender must use these same codes: onSuccess is the first user transaction and
         * onFailure the one after it.
         */
        const val TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
