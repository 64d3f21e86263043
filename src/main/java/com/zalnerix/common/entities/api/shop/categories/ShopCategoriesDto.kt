/*
 * Carries the shop's category list across a Parcel: it is written as a typed list, and the CREATOR
 * reads it back item by item through ShopCategoryItemDto's CREATOR.
 */
package com.zalnerix.common.entities.api.shop.categories

import android.os.Parcel
import android.os.Parcelable

/** The shop's categories. */
class ShopCategoriesDto(val categories: List<ShopCategoryItemDto>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(categories)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopCategoriesDto> {
        /**
         * Must read the same typed-list form that writeToParcel wrote; the !! throws if no list
         * comes back.
         */
        override fun createFromParcel(source: Parcel) =
            ShopCategoriesDto(source.createTypedArrayList(ShopCategoryItemDto.CREATOR)!!)

        override fun newArray(size: Int) = arrayOfNulls<ShopCategoriesDto>(size)
    }
}
