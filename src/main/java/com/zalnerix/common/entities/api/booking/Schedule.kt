package com.zalnerix.common.entities.api.booking

import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * A class of the timetable as the member sees it. [bookingState] says what the member can do with
 * it (1 book, 3 booked, 14 full with a waiting list, 15 on the waiting list, 16 its workout, ...), [places] are its
 * numbered seats in order, when it has them as a grid, and [bookingPlaceMap] when they are a map.
 */
class Schedule(
    val id: Int,
    val bookingState: Int,
    val bookingStateText: String?,
    val orderBookingWaitText: String?,
    val timeStart: String,
    val duration: Int,
    val bookingInfo: BookingInfo,
    val activity: ScheduleActivity,
    val room: ScheduleRoom,
    val scaleDifficulty: ScaleDifficulty?,
    val staff: Staff?,
    val places: ArrayList<PlaceReservationInfo>?,
    val bookingPlaceMap: BookingPlaceMap?,
    @JvmField var favorite: Boolean,
    /** The class's workout (state 16), which BookingWorkoutActivity opens. */
    val idWorkout: String? = null
) {
    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }
}

class BookingInfo(
    val isStreaming: Boolean,
    val isPayment: Boolean,
    val amountCredits: Int,
    val seatByRow: Int,
    val isNumberedSeat: Boolean,
    val isReservable: Boolean
)

class ScheduleActivity(val id: Int, val name: String, val colorScheduler: String?, val description: String?)

class ScheduleRoom(val room: String)

class ScaleDifficulty(val name: String)

class Staff(val name: String?, val lastName: String?)

/** The member's bookings of one day. */
class ReservationDay(val date: String, val schedules: ArrayList<Schedule>)

/** How a booking request ended; [bookingException] says why it was refused. */
class BookingResult(val result: Boolean, val bookingException: BookingException?)

class BookingException(val errorMessage: String?)

/** How a request to add ([isAddFavorite]) or remove a favourite activity ended. */
class UpdateFavoriteActivity(val result: Boolean, val idActivity: Int, val isAddFavorite: Boolean)
