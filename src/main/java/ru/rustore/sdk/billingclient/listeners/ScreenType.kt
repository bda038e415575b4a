/*
 * Parcelable enum of two screens, written to a parcel as its constant name. The creator reads the
 * name back with valueOf, so a null string or a name matching no constant makes reading throw.
 */
package ru.rustore.sdk.billingclient.listeners

import android.os.Parcel
import android.os.Parcelable

enum class ScreenType: Parcelable {
    INVOICE_DETAILS,
    CARDS ;

    internal class ScreenTypeCreator : Parcelable.Creator<ScreenType> {
        override fun createFromParcel(parcel: Parcel): ScreenType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScreenType?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenType> = ScreenTypeCreator()
    }
}
