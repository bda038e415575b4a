/*
 * Declares a one-method Binder interface for requesting payment information, plus a Proxy that
 * sends that call to another process through the IBinder it holds. The Proxy packs the arguments
 * into a Parcel in a fixed order, runs a blocking transaction and rethrows any remote error on the
 * caller's thread.
 */
package ru.rustore.sdk.billingclient.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.rustore.sdk.billingclient.service.ResultListener;

public interface PaymentInfoProvider extends IInterface {
    void requestPaymentInfo(String str, boolean flag, ResultListener resultListener) throws RemoteException;

    public static abstract class Stub extends Binder implements PaymentInfoProvider {
        public static final int TRANSACTION_requestPaymentInfo = 0;

        public static final class Proxy implements PaymentInfoProvider {

            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // ru.rustore.sdk.billingclient.aidl.PaymentInfoProvider
            public final void requestPaymentInfo(String str, boolean flag, ResultListener resultListener) throws RemoteException {
                // One parcel holds the request and one holds the reply; both come from the shared
                // pool, and the finally block recycles them even when transact or readException
                // throws.
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // Values are written in a fixed order: token, string, the flag as 1 or 0, then
                    // the listener binder. The reading side must consume them in the same order.
                    parcelObtain.writeInterfaceToken("ru.vk.store.sdk.payment.info.aidl.PaymentInfoProvider");
                    parcelObtain.writeString(str);
                    parcelObtain.writeInt(flag ? 1 : 0);
                    parcelObtain.writeStrongInterface(resultListener);
                    // Flag 0 makes the call synchronous. readException then rethrows any exception
                    // that the remote side wrote into the reply.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
