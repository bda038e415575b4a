/*
 * Parcelable pair of the route to open after an error and the action button's error kind. The
 * route is written as its enum name and read back with valueOf, then the kind as a nested
 * parcelable; the creator must read in exactly this order.
 */
package ru.rustore.sdk.billingclient.listeners

import android.os.Parcel
import android.os.Parcelable
import ru.rustore.sdk.billingclient.errors.ErrorKind

internal data class ErrorAction(
    val nextScreen: RouteType,
    val actionButtonStyle: ErrorKind,
) : Parcelable {
    internal class ErrorActionCreator : Parcelable.Creator<ErrorAction> {
        override fun createFromParcel(parcel: Parcel): ErrorAction {
            return ErrorAction(
                RouteType.valueOf(parcel.readString()!!),
                parcel.readParcelable<ErrorKind>(ErrorAction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ErrorAction?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextScreen.name)
        dest.writeParcelable(actionButtonStyle, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorAction> = ErrorActionCreator()
    }
}
