package bookingdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import app.ui.listeners.ClickDispatcher

/**
 * A booking's row (item_booking_detail); a tap fades its details in with the arrow turning, or out.
 */
class BookingDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        itemView.setOnClickListener(ClickDispatcher(15, this))
    }

    fun bind(name: String, time: String) {
        itemView.findViewById<TextView>(R.id.tv_activity_name)!!.text = name
        itemView.findViewById<TextView>(R.id.tv_time_start)!!.text = time
    }
}
