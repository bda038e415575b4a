/*
 * Declares the Binder interface used to ask a remote service for a pay token, with a client-side
 * Proxy that sends each request as one synchronous transaction. The reply is only checked for an
 * exception, so any result must come back through the passed callback binder.
 */
package ru.rustore.sdk.billingclient.paytoken;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.rustore.sdk.billingclient.service.PayTokenCallback;

/**
 * Интерфейс для взаимодействия с RuStore для получения пэй токена
 */
public interface IPayTokenService extends IInterface {
    void requestPayToken(String productName, boolean isTest, PayTokenCallback.PayTokenCallbackHolder callbackStub) throws RemoteException;

    abstract class Stub extends Binder implements IPayTokenService {
        public static final int DEFAULT_VALUE = 0;

        public static final class Proxy implements IPayTokenService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void requestPayToken(
                    String productName,
                    boolean isTest,
                    PayTokenCallback.PayTokenCallbackHolder callbackStub
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Write order (descriptor, product name, test flag as 1 or 0, callback binder)
                    // must match the order the receiving side reads.
                    data.writeInterfaceToken("ru.vk.store.provider.paytoken.PayTokenProvider");
                    data.writeString(productName);
                    data.writeInt(isTest ? 1 : 0);
                    data.writeStrongInterface(callbackStub);
                    // Flags 0 makes the call blocking; readException rethrows an exception the
                    // remote side reported.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
