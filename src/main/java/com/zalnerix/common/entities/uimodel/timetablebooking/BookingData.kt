package com.zalnerix.common.entities.uimodel.timetablebooking

import java.io.Serializable

/** An appointment of the induction assistant, on [date] (UTC yyyy-MM-ddTHH:mm:ss). */
data class BookingData(val id: Int, val name: String, val date: String)

enum class BookingActionType { BOOK_APPOINTMENT, CANCEL_APPOINTMENT }

/** What the booking detail screen does with the appointments it lists. */
data class BookingAction(val type: BookingActionType) : Serializable
