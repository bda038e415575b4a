/*
 * Carries a phone number and SMS confirmation constraints across a Parcel: writeToParcel stores
 * the string and then the nested parcelable, and CREATOR rebuilds the object by reading them back
 * in that same order.
 */
package ru.rustore.sdk.billingclient.mobileconfirmation

import android.os.Parcel
import android.os.Parcelable
import ru.rustore.sdk.billingclient.parcel.BillingParcelable
import ru.rustore.sdk.billingclient.smsconfirm.SmsConfirmConstraints

data class MobileConfirmationStartParams(
    val phoneNumber: String,
    val smsConfirmConstraints: SmsConfirmConstraints
) : BillingParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        // Must stay second to match the read order in createFromParcel.
        dest.writeParcelable(smsConfirmConstraints, flags)
    }

    override fun describeContents() = 0

    class MobileConfirmationStartParamsCreator :
        Parcelable.Creator<MobileConfirmationStartParams> {
        override fun createFromParcel(source: Parcel): MobileConfirmationStartParams {
            // Either !! throws if the parcel holds null, and this class's loader resolves
            // SmsConfirmConstraints.
            return MobileConfirmationStartParams(
                source.readString()!!,
                source.readParcelable<SmsConfirmConstraints>(
                    MobileConfirmationStartParams::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<MobileConfirmationStartParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MobileConfirmationStartParams> =
            MobileConfirmationStartParamsCreator()
    }
}
