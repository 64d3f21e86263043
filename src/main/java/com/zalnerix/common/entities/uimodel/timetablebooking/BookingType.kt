package com.zalnerix.common.entities.uimodel.timetablebooking

/** How a centre takes bookings; ZALNERIX: in this app's timetable. */
enum class BookingType(val id: Int) {
    ZALNERIX(1)
}
