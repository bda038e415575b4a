/*
 * Carries four start options for the web payment screen across a Parcel. writeToParcel stores the
 * three booleans as ints and the URL as a nullable string in a fixed order.
 * WebScreenStartParamsCreator, published as CREATOR, reads them back in that same order. Changing
 * one side without the other scrambles the fields.
 */
package ru.rustore.sdk.billingclient.webscreen

import android.os.Parcel
import android.os.Parcelable
import ru.rustore.sdk.billingclient.parcel.BillingParcelable

internal class WebScreenStartParams(
    val isCardShouldBeSaved: Boolean,
    val isBackEnabled: Boolean,
    val paymentUrl: String?,
    val isShouldRetry: Boolean,
) : BillingParcelable {

    /**
     * Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.isCardShouldBeSaved) 1 else 0)
        out.writeInt(if (this.isBackEnabled) 1 else 0)
        // writeString accepts null and readString gives it back as null, so a missing paymentUrl
        // survives the round trip.
        out.writeString(this.paymentUrl)
        out.writeInt(if (this.isShouldRetry) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is WebScreenStartParams) return false

        if(this.isCardShouldBeSaved != other.isCardShouldBeSaved) return false

        if(this.isBackEnabled != other.isBackEnabled) return false

        if(this.paymentUrl != other.paymentUrl) return false

        if(this.isShouldRetry != other.isShouldRetry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Each boolean adds 1 or 0. For (true, false, null, true) the running result is 1, 31,
        // 961, 29792.
        result = result * 31 + (if (this.isCardShouldBeSaved) 1 else 0)
        result = result * 31 + (if (this.isBackEnabled) 1 else 0)
        result = result * 31 + (this.paymentUrl?.hashCode() ?: 0)
        result = result * 31 + (if (this.isShouldRetry) 1 else 0)
        return result
    }

    override fun toString(): String = "WebScreenStartParams(" +
        "isCardShouldBeSaved=$isCardShouldBeSaved, " +
        "isBackEnabled=$isBackEnabled, " +
        "paymentUrl=$paymentUrl, " +
        "isShouldRetry=$isShouldRetry" +
    ")"

    internal class WebScreenStartParamsCreator: Parcelable.Creator<WebScreenStartParams> {
        /**
         * Arguments are read by position, in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): WebScreenStartParams = WebScreenStartParams(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
        )

        /**
         * Only allocates an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<WebScreenStartParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebScreenStartParams> = WebScreenStartParamsCreator()
    }
}
