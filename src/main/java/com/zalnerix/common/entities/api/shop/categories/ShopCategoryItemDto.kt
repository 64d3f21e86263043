/*
 * Writes a category to a Parcel as its id and then its name, and the CREATOR rebuilds it by
 * reading the two back in that order.
 */
package com.zalnerix.common.entities.api.shop.categories

import android.os.Parcel
import android.os.Parcelable

/** A category of the shop. */
class ShopCategoryItemDto(val id: Int, val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopCategoryItemDto> {
        /**
         * The reads must keep writeToParcel's order; the !! throws if the name comes back null.
         */
        override fun createFromParcel(source: Parcel) = ShopCategoryItemDto(source.readInt(), source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ShopCategoryItemDto>(size)
    }
}
