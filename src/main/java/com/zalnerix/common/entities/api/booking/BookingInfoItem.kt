package com.zalnerix.common.entities.api.booking

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.proyecto.maisqueauga.R

/** One line of a class's details: its [info] under the label and icon of its [type]. */
class BookingInfoItem(val info: String, val type: BookingInfoType)

enum class BookingInfoType(@StringRes val resourceString: Int, @DrawableRes val resourceImage: Int) {
    BOOKING_INFO_PLACE(R.string.txt_info_place, R.drawable.ic_booking_place),
    BOOKING_INFO_DURATION(R.string.txt_info_duration, R.drawable.ic_booking_duration),
    BOOKING_INFO_LEVEL(R.string.txt_info_level, R.drawable.ic_booking_level),
    BOOKING_INFO_PREMIUM(R.string.txt_info_credits, R.drawable.ic_booking_premium),
    BOOKING_INFO_TECHNICAL(R.string.txt_info_trainer, R.drawable.ic_booking_trainer)
}

/** A seat of a class and whose it is. */
class PlaceReservationInfo(var state: PlaceReservationState)

enum class PlaceReservationState(val id: Int) {
    FREE_PLACE(1),
    OCCUPIED_PLACE(2),
    YOUR_PLACE(3)
}
