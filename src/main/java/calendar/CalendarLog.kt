package calendar

import android.os.Parcel
import android.os.Parcelable

/** An entry of the member's activity calendar: the session logged, if any, and its images. */
data class CalendarLog(
    val title: String,
    val session: Session?,
    val urlImage: String?,
    val urlImageBackground: String?
) {
    /** The logged session the details screen shows. */
    data class Session(val id: Long, val name: String) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Session> {
            override fun createFromParcel(source: Parcel) = Session(source.readLong(), source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Session>(size)
        }
    }
}
