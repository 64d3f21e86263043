package bookingdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The induction appointments, each a row marked in [primary] with its time, its name and, in [accent], the
 * action [action] takes on it; a tap on the action hands the row's BookingData (its tag) to [listener].
 */
class BookingDetailAdapter(
    private val list: List<BookingData>,
    private val action: BookingAction,
    private val listener: View.OnClickListener,
    private val primary: Int,
    private val accent: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<BookingDetailViewHolder>() {
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BookingDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_booking_detail, parent, false))

    override fun onBindViewHolder(holder: BookingDetailViewHolder, position: Int) {
        val booking = list[position]
        holder.bind(booking.name, bookingDate(booking.date, holder.itemView.context.getString(R.string.txt_format_date_2)))
        holder.itemView.findViewById<View>(R.id.view_color)!!.setBackgroundColor(primary)
        holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_action)!!.apply {
            setText(if (action.type == BookingActionType.BOOK_APPOINTMENT) R.string.btn_txt_book else R.string.btn_txt_cancel_booking)
            setTextColor(accent)
            tag = booking
            setOnClickListener(listener)
        }
    }
}

/** A UTC "yyyy-MM-ddTHH:mm:ss" [date] in the device's zone, written with [pattern]. */
fun bookingDate(date: String, pattern: String): String = LocalDateTime.parse(date.take(19)).atOffset(ZoneOffset.UTC)
    .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))
