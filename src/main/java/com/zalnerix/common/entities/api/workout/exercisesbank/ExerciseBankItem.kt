/*
 * Passes a bank exercise through a Parcel as a single JSON string: writeToParcel serialises the
 * whole item with Gson, and the CREATOR parses that string back into a new item.
 */
package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** An exercise of the centre's exercise bank. */
data class ExerciseBankItem(
    val id: Int = 0,
    val name: String = "",
    val image: String? = null,
    val muscleGroup: String? = null,
    val description: String? = null
) : Parcelable {
    /**
     * All fields go out in one string, so there is no field-by-field order that the reader has to
     * match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExerciseBankItem> {
        override fun createFromParcel(source: Parcel): ExerciseBankItem =
            Gson().fromJson(source.readString(), ExerciseBankItem::class.java)

        override fun newArray(size: Int) = arrayOfNulls<ExerciseBankItem>(size)
    }
}
