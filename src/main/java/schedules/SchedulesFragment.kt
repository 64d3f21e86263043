/*
 * Shows one day's timetable and lets the member step a day back or forward. Each step changes date
 * and calls load, which updates the heading and asks the view model for that day. Every new
 * schedules value replaces the adapter with a fresh one and shows the empty message when there are
 * no rows. As BookingActions, it passes the rows' favourite switches on to the view model and
 * their description requests on to the shared description helper.
 */
package schedules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.actions.BookingActions
import app.booking.formatReservationDate
import app.booking.showScheduleDescription
import app.theme.ThemeColors
import app.dispatch2.ActionDispatcher
import bookinglist.BookingListViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.Schedule
import java.time.LocalDate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The timetable of a day, which the member moves back and forth, with its favourite switches. */
abstract class SchedulesFragment : Fragment(), BookingActions {
    protected val viewModel: BookingListViewModel by viewModel()
    private val themeColors: ThemeColors by inject()
    lateinit var _adapter: SchedulesAdapter
    /**
     * Starts at today on the device's clock and zone. It is not saved, so a recreated fragment
     * starts again from today.
     */
    var date: LocalDate = LocalDate.now()
    /**
     * load writes to this view, so load must not run before onViewCreated has set it.
     */
    private lateinit var dayView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedules, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dayView = view.findViewById<TextView>(R.id.tv_day)!!
        val list = view.findViewById<RecyclerView>(R.id.rv_schedules)!!
        list.layoutManager = LinearLayoutManager(context)
        view.findViewById<View>(R.id.btn_previous_day)!!.setOnClickListener { date = date.minusDays(1); load() }
        view.findViewById<View>(R.id.btn_next_day)!!.setOnClickListener { date = date.plusDays(1); load() }
        viewModel.schedules.observe(viewLifecycleOwner) { days ->
            _adapter = SchedulesAdapter(days, this, themeColors.primaryColor(), themeColors.secondaryColor())
            list.adapter = _adapter
            // itemCount is the total of classes over all days, so a list that has only empty days
            // still shows the empty message.
            view.findViewById<View>(R.id.tv_empty_schedules)!!.visibility = if (_adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // The favourite's result: every class of the activity follows the request.
        viewModel.favoriteResult.observe(viewLifecycleOwner, ActionDispatcher(10, this))
        // Runs on every view creation, including a return from the back stack, and loads the date
        // currently held.
        load()
    }

    fun load() {
        dayView.text = formatReservationDate(requireContext(), date.toString())
        viewModel.loadSchedules(date.toString())
    }

    /**
     * pos is not passed on; the favourite is applied by activity id alone.
     */
    override fun favorite(activityId: Int, pos: Int, checked: Boolean) {
        viewModel.favorite(activityId, checked)
    }

    override fun showDescription(schedule: Schedule) = showScheduleDescription(requireContext(), schedule)
}
