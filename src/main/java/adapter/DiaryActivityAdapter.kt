/*
 * Binds each diary activity into an item_diary_activity row. The start instant is parsed from
 * text, moved into the centre's zone, and labelled by comparing its local date with [date].
 * Tapping a row that has a task id packs the activity into a BookingAction and starts
 * BookingCancelActivity with it. The adapter keeps no state besides its constructor arguments.
 */
package adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.booking.cancel.BookingAction
import app.booking.cancel.BookingCancelActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The member's activities on the diary card, each with its start in the centre's time zone:
 * "Today HH:mm" on the member's [date] (yyyy-MM-dd), "dd/MM HH:mm" otherwise. A booked one opens
 * its booking, where it can be cancelled.
 */
class DiaryActivityAdapter(
    private val activities: DiaryActivityData,
    navController: NavController?,
    private val timeZoneData: TimeZoneData,
    private val date: String
) : RecyclerView.Adapter<DiaryActivityAdapter.ActivityHolder>() {

    /**
     * Views are looked up once per holder; the !! makes a layout that lacks either id fail at
     * inflation rather than at bind time.
     */
    class ActivityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_diary_activity_name)!!
        val time: TextView = view.findViewById<TextView>(R.id.tv_diary_activity_time)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActivityHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_diary_activity, parent, false))

    override fun onBindViewHolder(holder: ActivityHolder, position: Int) {
        val activity = activities[position]
        // Instant.parse needs ISO-8601 instant text, and ZoneId.of needs a known zone id; other
        // input throws while the row is being bound.
        val start = Instant.parse(activity.dateTime).atZone(ZoneId.of(timeZoneData.zoneIana))
        val hour = start.format(DateTimeFormatter.ofPattern("HH:mm"))
        holder.name.text = activity.name
        // LocalDate.toString gives yyyy-MM-dd, so [date] must be in exactly that form for the
        // Today label to match. For example, an activity at 23:30 UTC in a zone two hours ahead
        // falls on the next local day and is compared as that day.
        holder.time.text = if (start.toLocalDate().toString() == date) {
            holder.itemView.context.getString(R.string.txt_today) + " " + hour
        } else {
            start.format(DateTimeFormatter.ofPattern("dd/MM")) + " " + hour
        }
        holder.itemView.setOnClickListener {
            // Without a task id there is nothing to open, so a tap is ignored.
            if (activity.idTask == null) return@setOnClickListener
            // The booking travels as the EXTRA_BOOKING extra, so BookingAction must be Parcelable
            // or Serializable for this putExtra call.
            val booking = BookingAction(activity.idType, activity.idTask, activity.idStaffAssignTask, activity.name, activity.dateTime, activity.duration)
            it.context.startActivity(Intent(it.context, BookingCancelActivity::class.java).putExtra(BookingCancelActivity.EXTRA_BOOKING, booking))
        }
    }

    override fun getItemCount() = activities.size
}
