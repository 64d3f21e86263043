/*
 * Exercises the booking timetable and the reservations tab, reached the way a member gets there.
 * Saved credentials let LaunchActivity log in, the intent it starts is replayed into HomeActivity,
 * and the home's nav controller then moves to the timetable. Each test fills the stub backend with
 * class schedules for today, clicks through the screens and checks both the rows shown and the
 * bookings, waiting lists and favourites the stub records. Rows are read through laidOut, which
 * forces a tall layout so that every row has a view holder.
 */
package com.zalnerix.timetablebooking

import com.zalnerix.workout.activities.BookingWorkoutActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.GridView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booking.MyReservationsFragment
import app.booking.PlaceView
import app.booking.ReservationHolder
import app.booking.ScheduleViewHolder
import app.booking.formatReservationDate
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.ClassSchedule
import booking.BookingFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.customutils.SwitchCheckHandler
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The timetable and my reservations, reached from the home, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class BookingFlowTest {
    /**
     * An empty Compose rule starts no activity of its own. It only lets onNodeWithText find
     * Compose content inside the activities Robolectric builds here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Today's date in ISO form, the format the schedules and formatReservationDate receive in
     * these tests.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        // The email and password registered here are the ones openBooking saves as credentials, so
        // the launcher's login matches this member.
        StubBackend.members += StubBackend.Member("ana", listOf(1), "ana@mail.test", "pw", "Ana")
    }

    @After
    fun stop() = stopKoin()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Logs in and opens booking from the home, as the diary's book-now does. */
    private fun openBooking(): MainTimetableBookingFragment {
        GlobalContext.get().get<LaunchRepository>().saveCredentials("ana@mail.test", "pw")
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        // The launcher starts its next activity only once the login completes, so this polls for
        // the started intent and keeps it for the home.
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
        navHost.navController.navigate(R.id.nav_to_timetable_booking)
        // Idling lets the navigation transaction finish, so the primary navigation fragment is the
        // timetable host.
        shadowOf(Looper.getMainLooper()).idle()
        return navHost.childFragmentManager.primaryNavigationFragment as MainTimetableBookingFragment
    }

    /**
     * Waits until the adapter reports count rows, then measures 1080 wide and 20000 tall with
     * EXACTLY specs so that every row is bound. With a shorter height, later rows could have no
     * view holder and findViewHolderForAdapterPosition would return null.
     */
    private fun RecyclerView.laidOut(count: Int): RecyclerView {
        waitUntil { (adapter?.itemCount ?: -1) == count }
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return this
    }

    /**
     * The list is looked up and laid out again on each call, so after a click rebinds the rows the
     * returned holder shows the new state. It expects exactly three rows.
     */
    private fun BookingFragment.row(position: Int) =
        requireView().findViewById<RecyclerView>(R.id.rv_schedules)!!.laidOut(3)
            .findViewHolderForAdapterPosition(position) as ScheduleViewHolder

    private fun ScheduleViewHolder.button() = itemView.findViewById<Button>(R.id.button_reservation)!!

    /**
     * The timetable host shows one child at a time, so a tab change replaces it and the fragment
     * must be fetched again.
     */
    private fun timetable(main: MainTimetableBookingFragment) = main.childFragmentManager.fragments.single() as BookingFragment

    /**
     * The three classes cover three button paths. Yoga has free places. Spinning has four numbered
     * seats, two per row, with seat 1 taken by another member. Pilates has its capacity of 1
     * already used, which offers the waiting list.
     */
    @Test
    fun timetableBooksFreeSeatedAndFullClassesAndKeepsFavourites() {
        val yoga = ClassSchedule(1, 1, 10, "Yoga", today, "09:00")
        val spinning = ClassSchedule(2, 1, 20, "Spinning", today, "10:00", seats = 4, seatsByRow = 2, bookings = mutableMapOf("bea" to 1))
        val pilates = ClassSchedule(3, 1, 30, "Pilates", today, "11:00", capacity = 1, bookings = mutableMapOf("bea" to null))
        StubBackend.schedules += listOf(yoga, spinning, pilates)
        val main = openBooking()
        var timetable = timetable(main)
        assertEquals("Yoga", timetable.row(0).rootBinding.tvScheduleName.text)

        timetable.row(0).button().performClick()
        waitUntil { timetable.row(0).button().text == "Cancel" }
        assertEquals(setOf("ana"), yoga.bookings.keys)

        val seats = timetable.row(1).itemView.findViewById<GridView>(R.id.grid_reservable_places)!!
        // A seated class keeps the button disabled until a free seat is chosen. Clicking grid
        // position 0, seat 1, which is already taken, leaves it disabled.
        assertFalse(timetable.row(1).button().isEnabled)
        (seats.adapter.getView(0, null, seats) as PlaceView).binding.placeLabel.performClick()
        assertFalse(timetable.row(1).button().isEnabled)
        (seats.adapter.getView(2, null, seats) as PlaceView).binding.placeLabel.performClick()
        // Grid positions start at 0 and seat numbers at 1, so the place at position 2 is booked as
        // seat 3.
        timetable.row(1).button().performClick()
        waitUntil { timetable.row(1).button().text == "Cancel" }
        assertEquals(3, spinning.bookings["ana"])
        // Indexes into the adapter's data: the first date group, its second schedule, and that
        // schedule's third place, which is now marked as the member's own.
        assertEquals(PlaceReservationState.YOUR_PLACE, timetable._adapter.listReservations[0].second[1].places!![2].state)

        assertEquals("Join the waiting list", timetable.row(2).button().text)
        timetable.row(2).button().performClick()
        waitUntil { timetable.row(2).button().text == "Leave the waiting list" }
        assertEquals(listOf("ana"), pilates.waiting)

        // Calls the switch's check handler directly with true instead of tapping. The stub then
        // records the favourite as the third ClassSchedule argument, which is 30 for Pilates.
        SwitchCheckHandler(timetable.row(2).itemView.findViewById<CustomCompactSwitch>(R.id.ccs_fav)!!)(true)
        waitUntil { StubBackend.favorites["ana"] == setOf(30) }
        // Pressing the timetable tab rebuilds the BookingFragment. The checked switch on row 2 and
        // the unchecked one on row 0 must therefore come from favourites loaded again, not from
        // the old views.
        main.requireView().findViewById<View>(R.id.btn_tab_timetable)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        timetable = timetable(main)
        assertTrue(timetable.row(2).itemView.findViewById<CustomCompactSwitch>(R.id.ccs_fav)!!.isChecked())
        assertFalse(timetable.row(0).itemView.findViewById<CustomCompactSwitch>(R.id.ccs_fav)!!.isChecked())
    }

    /**
     * With seatMap set, the seats are drawn in Compose, so seat 3 is picked through its text node
     * instead of the GridView.
     */
    @Test
    fun aClassWithASeatMapShowsItAndBooksTheSeatChosen() {
        val cycling = ClassSchedule(1, 1, 10, "Cycling", today, "09:00", seats = 4, seatsByRow = 2, bookings = mutableMapOf("bea" to 1), seatMap = true)
        StubBackend.schedules += cycling
        val timetable = timetable(openBooking())
        val row = timetable.requireView().findViewById<RecyclerView>(R.id.rv_schedules)!!.laidOut(1).findViewHolderForAdapterPosition(0) as ScheduleViewHolder
        assertFalse(row.button().isEnabled)
        compose.onNodeWithText("3").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row.button().performClick()
        waitUntil { cycling.bookings["ana"] == 3 }
    }

    /**
     * The member already holds a place and the class carries a workout id. The row's button must
     * then start BookingWorkoutActivity with that id inside an AccessToWorkout extra.
     */
    @Test
    fun aBookedClassWithItsWorkoutOpensIt() {
        StubBackend.schedules += ClassSchedule(1, 1, 10, "Functional", today, "09:00", bookings = mutableMapOf("ana" to null), workoutId = "w1")
        val timetable = timetable(openBooking())
        val row = timetable.requireView().findViewById<RecyclerView>(R.id.rv_schedules)!!.laidOut(1).findViewHolderForAdapterPosition(0) as ScheduleViewHolder
        row.button().performClick()
        val workout = shadowOf(timetable.requireActivity()).nextStartedActivity
        assertEquals(BookingWorkoutActivity::class.java.name, workout.component!!.className)
        assertEquals("w1", (workout.getSerializableExtra("accessToWorkout") as AccessToWorkout).workoutId)
    }

    /**
     * The member's one booking for today appears under a single date row. Its detail area stays
     * collapsed until the booking is tapped, and cancelling empties both the list and the stub's
     * bookings.
     */
    @Test
    fun myReservationsShowBookingsByDateThatExpandAndCancel() {
        val yoga = ClassSchedule(1, 1, 10, "Yoga", today, "09:00", bookings = mutableMapOf("ana" to null))
        StubBackend.schedules += yoga
        val main = openBooking()
        main.requireView().findViewById<View>(R.id.btn_tab_reservations)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reservations = main.childFragmentManager.fragments.single() as MyReservationsFragment
        val list = reservations.requireView().findViewById<RecyclerView>(R.id.rv_reservations)!!.laidOut(1)
        val day = (list.findViewHolderForAdapterPosition(0) as ReservationHolder).binding
        assertEquals(formatReservationDate(main.requireContext(), today), day.tvDate.text)
        val booking = day.lyBookings.getChildAt(0)
        val details = booking.findViewById<View>(R.id.ly_booking_detail_content)!!
        assertEquals(View.GONE, details.visibility)
        booking.performClick()
        assertEquals(View.VISIBLE, details.visibility)

        booking.findViewById<Button>(R.id.button_reservation)!!.performClick()
        waitUntil { list.adapter?.itemCount == 0 }
        assertTrue(yoga.bookings.isEmpty())
    }
}
