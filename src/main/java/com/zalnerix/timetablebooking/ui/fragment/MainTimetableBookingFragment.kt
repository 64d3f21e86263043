/*
 * Switches between the two tabs by replacing the child fragment in timetable_container. Each tap
 * creates a new fragment, so a tab's state is not kept across switches. The timetable is added
 * only on a fresh creation; after recreation, the child FragmentManager restores whichever tab was
 * showing.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.booking.MyReservationsFragment
import booking.BookingFragment
import com.proyecto.maisqueauga.R
import app.ui.listeners.ClickDispatcher

/** Booking, from the home: the timetable and my reservations as two tabs, and back. */
class MainTimetableBookingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_timetable_booking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back acts as the system back.
        view.findViewById<View>(R.id.btn_back_timetable)!!.setOnClickListener(ClickDispatcher(28, this))
        view.findViewById<View>(R.id.btn_tab_timetable)!!.setOnClickListener { show(BookingFragment()) }
        view.findViewById<View>(R.id.btn_tab_reservations)!!.setOnClickListener { show(MyReservationsFragment()) }
        // Skipped on recreation, which avoids placing a new timetable over the restored tab.
        if (savedInstanceState == null) show(BookingFragment())
    }

    private fun show(tab: Fragment) {
        // Not added to the back stack, so back leaves the screen instead of stepping through
        // earlier tabs. The commit runs asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.timetable_container, tab).commit()
    }
}
