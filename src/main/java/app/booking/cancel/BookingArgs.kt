package app.booking.cancel

import java.io.Serializable

/** What the cancel flow opens with: the booking as the member's list shows it. */
data class BookingArgs(val action: BookingAction)

/** A booking: its type (4 an appointment), the ids that cancelling it needs, and what the list shows of it. */
data class BookingAction(
    val idType: Int,
    val idTask: Int?,
    val idStaffAssignTask: Int?,
    val name: String,
    val date: String? = null,
    val duration: Int = 0,
    val staff: String? = null
) : Serializable
