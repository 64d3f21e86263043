/*
 * Inflates the reservations list, observes three LiveData streams from BookingListViewModel, and
 * implements BookingListener so that rows call back into the fragment, which hands each action to
 * the view model. Booking and favourite results both show a toast on failure and then reload the
 * list. Each reload rebuilds the adapter and toggles the empty message. The first load is
 * requested once the observers are in place.
 */
package app.booking

import com.zalnerix.workout.activities.BookingWorkoutActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeColors
import bookinglist.BookingListViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.Schedule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The member's coming bookings by date; each request reloads them from the members API. */
class MyReservationsFragment : Fragment(), BookingListener {
    private val viewModel: BookingListViewModel by viewModel()
    private val themeColors: ThemeColors by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_reservations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_reservations)!!
        list.layoutManager = LinearLayoutManager(context)
        // A new ReservationsAdapter is built on each emission rather than updated, so every reload
        // redraws the whole list with the theme's primary and secondary colours.
        viewModel.reservations.observe(viewLifecycleOwner) { days ->
            list.adapter = ReservationsAdapter(days, this, themeColors.primaryColor(), themeColors.secondaryColor())
            view.findViewById<View>(R.id.tv_empty_reservations)!!.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.bookingResult.observe(viewLifecycleOwner) {
            // A failure shows the server's error message when there is one, otherwise a generic
            // one; success and failure both lead to a reload.
            if (!it.result) toast(it.bookingException?.errorMessage ?: getString(R.string.txt_not_process_booking_now))
            viewModel.loadReservations()
        }
        viewModel.favoriteResult.observe(viewLifecycleOwner) {
            if (!it.result) toast(getString(R.string.txt_not_process_favorite))
            viewModel.loadReservations()
        }
        // Requested after the observers are attached; because they observe with
        // viewLifecycleOwner, updates stop once the view is destroyed.
        viewModel.loadReservations()
    }

    private fun toast(message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    override fun onShowDescription(schedule: Schedule) = showScheduleDescription(requireContext(), schedule)

    /** State 16 opens the class's workout in BookingWorkoutActivity; state 12, the access, has its own screen. */
    override fun onBookingAction(schedule: Schedule) {
        // A class without a workout id does nothing here.
        schedule.idWorkout?.let { BookingWorkoutActivity.open(requireContext(), it) }
    }

    override fun onUnPreBookingConfirm(schedule: Schedule) {
        viewModel.waitingList(schedule, false)
    }

    override fun onCancelBooking(schedule: Schedule, position: Int) {
        // The list changes through the reload that bookingResult triggers, not by removing the row
        // here.
        viewModel.cancel(schedule)
    }

    override fun onFavorite(schedule: Schedule, checked: Boolean, position: Int) {
        viewModel.favorite(schedule.activity.id, checked)
    }
}
