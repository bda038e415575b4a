/*
 * Parcelable settings for long polling: the first wait, the wait between retries and the retry
 * limit. writeToParcel writes the three fields in a fixed order, and the creator reads them back
 * in that same order.
 */
package ru.rustore.sdk.billingclient.polling

import android.os.Parcel
import android.os.Parcelable

public data class LongPollingParams(
    val firstWaitSec: Long,
    val retryWaitSec: Long,
    val retriesLimit: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order long, long, int must match the reads in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(firstWaitSec)
        out.writeLong(retryWaitSec)
        out.writeInt(retriesLimit)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongPollingParams> = LongPollingParamsCreator()
    }

    public class LongPollingParamsCreator : Parcelable.Creator<LongPollingParams> {

        override fun createFromParcel(parcel: Parcel) = LongPollingParams(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<LongPollingParams?> = arrayOfNulls(size)
    }
}
