/*
 * Marker subtype of Android's Parcelable adding no members of its own.
 */
package ru.rustore.sdk.billingclient.parcel;

import android.os.Parcelable;

public interface BillingParcelable extends Parcelable {
}
