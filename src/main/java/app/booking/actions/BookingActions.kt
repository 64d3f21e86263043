package app.booking.actions

import com.zalnerix.common.entities.api.booking.Schedule

/** What the member does with a class of the timetable; [pos] is the class's row. */
interface BookingActions {
    fun favorite(activityId: Int, pos: Int, checked: Boolean)

    /** Books the class, on seat [place] when it has numbered seats. */
    fun reserve(schedule: Schedule, pos: Int, place: Int?)

    fun cancel(schedule: Schedule, pos: Int)

    /** Joins the class's waiting list, or with [join] false leaves it. */
    fun waitingList(schedule: Schedule, join: Boolean)

    fun showDescription(schedule: Schedule)

    /** The action the class offers beyond booking (its workout, its access). */
    fun bookingAction(schedule: Schedule)
}
