package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

/**
 * The health test to open, with the name the centre gives it (null: the app's own title) and its
 * explanation (null: the app's own text for the type).
 */
class HealthTestArguments(
    openToHealthProfileSection: ProfileTabCustomizationType,
    val nameTest: String? = null,
    val description: String? = null
) : Parcelable {
    val typeHealthTest = openToHealthProfileSection

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeHealthTest.name)
        dest.writeString(nameTest)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HealthTestArguments> {
        override fun createFromParcel(source: Parcel) =
            HealthTestArguments(ProfileTabCustomizationType.valueOf(source.readString()!!), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<HealthTestArguments>(size)
    }
}
