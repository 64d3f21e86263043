/*
 * Carries a rest time through a Parcel as one four-int array.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** A rest between series: hours, minutes, seconds and tenths. */
data class RestTime(val hours: Int, val minutes: Int, val seconds: Int, val tenths: Int) : Parcelable {
    /**
     * The order written here (hours, minutes, seconds, tenths) must match the indices read back in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeIntArray(intArrayOf(hours, minutes, seconds, tenths))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RestTime> {
        /**
         * Reads the single array written above; the !! throws if the parcel holds no array at this
         * position.
         */
        override fun createFromParcel(source: Parcel) = source.createIntArray()!!.let { RestTime(it[0], it[1], it[2], it[3]) }

        override fun newArray(size: Int) = arrayOfNulls<RestTime>(size)
    }
}
