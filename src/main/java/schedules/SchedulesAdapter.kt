/*
 * Flattens the days into one run of rows by walking the days in order and subtracting each day's
 * class count from the position. The view type is the day's index, so onCreateViewHolder can give
 * each holder its day's label, and RecyclerView reuses holders only within the same day. Binding
 * fills in the time and the name, clears the holder's data container, then hands the class to the
 * holder with a full-width separator height.
 */
package schedules

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.booking.ScheduleViewHolder
import app.booking.actions.BookingActions
import app.booking.databinding.ItemScheduleBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.Schedule

/** The timetable's rows: each day's classes in turn ([listReservations] pairs a day with its classes). */
class SchedulesAdapter(
    val listReservations: ArrayList<Pair<String, ArrayList<Schedule>>>,
    private val actions: BookingActions,
    private val backgroundColor: Int,
    private val textColor: Int
) : RecyclerView.Adapter<ScheduleViewHolder>() {

    /** The day (its index) and the class at [position]. */
    private fun row(position: Int): Pair<Int, Schedule> {
        // Example: with days of 2 and 3 classes and position 3, 3 is not below 2, so index becomes
        // 1 and day 1's class at index 1 is returned.
        var index = position
        listReservations.forEachIndexed { day, (_, schedules) ->
            if (index < schedules.size) return day to schedules[index]
            index -= schedules.size
        }
        // Reached only for a position at or beyond getItemCount.
        throw IndexOutOfBoundsException("$position")
    }

    override fun getItemCount() = listReservations.sumOf { it.second.size }

    /** A row's holder keeps its day, so the view type is the day. */
    override fun getItemViewType(position: Int) = row(position).first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ScheduleViewHolder(
            inflater, listReservations[viewType].first, ItemScheduleBinding.inflate(inflater, parent, false),
            backgroundColor, textColor
        )
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = row(position).second
        holder.rootBinding.tvScheduleTime.text = schedule.timeStart
        holder.rootBinding.tvScheduleName.text = schedule.activity.name
        // Cleared before the holder refills it, so a reused row does not keep the views of the
        // class it showed before.
        holder.rootBinding.llData.removeAllViews()
        // getDimension gives pixels as a Float, and toInt truncates that value for the height of
        // the layout params.
        val separator = holder.itemView.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
        holder(schedule, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separator), actions)
    }
}
