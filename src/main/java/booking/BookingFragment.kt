package booking

import com.zalnerix.workout.activities.BookingWorkoutActivity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import schedules.SchedulesFragment
import app.dispatch.ActionDispatcher

/** The timetable where the member books, cancels and joins waiting lists; [callback] hears when a request ends. */
class BookingFragment : SchedulesFragment() {
    var callback: BookingFinishedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bookingResult.observe(viewLifecycleOwner, ActionDispatcher(26, this))
    }

    override fun reserve(schedule: Schedule, pos: Int, place: Int?) {
        viewModel.book(schedule, place)
    }

    override fun cancel(schedule: Schedule, pos: Int) {
        viewModel.cancel(schedule)
    }

    override fun waitingList(schedule: Schedule, join: Boolean) {
        viewModel.waitingList(schedule, join)
    }

    /** State 16 opens the class's workout in BookingWorkoutActivity; state 12, the access, has its own screen. */
    override fun bookingAction(schedule: Schedule) {
        schedule.idWorkout?.let { BookingWorkoutActivity.open(requireContext(), it) }
    }

    fun reloadAfterBooking() = load()

}

/** Told that a booking request ended, either way. */
fun interface BookingFinishedListener {
    fun onFinished()
}
