package com.zalnerix.common.entities.api.training

import android.os.Parcel
import android.os.Parcelable

/** An exercise the member did: its workout type, the workout it belongs to and its detail's id. */
data class Exercise(
    val name: String,
    val idTypeWorkout: Int,
    val idWorkoutHeader: Int,
    val idExerciseDetail: Long
) : Parcelable, java.io.Serializable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(idTypeWorkout)
        dest.writeInt(idWorkoutHeader)
        dest.writeLong(idExerciseDetail)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Exercise> {
        override fun createFromParcel(source: Parcel) =
            Exercise(source.readString()!!, source.readInt(), source.readInt(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<Exercise>(size)
    }
}
