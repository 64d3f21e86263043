package app.booking

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.GridViewDynamic

/** A day's row of my reservations, with the colours its bookings are drawn in. */
class ReservationHolder(
    val inflater: LayoutInflater,
    val binding: ItemDateMyReservationBinding,
    val backgroundColor: Int,
    val textColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    /** Sizes the seat grid as the timetable does (ScheduleViewHolder.configureGridColumns). */
    fun ivGridPlace(gridView: GridViewDynamic, numColumns: Int) {
        val size = gridView.context.resources.getDimension(R.dimen.size_place_selector)
        gridView.numColumns = numColumns
        gridView.layoutParams.width = (size * (if (numColumns < 3) 2.0f else 1.75f) * numColumns).toInt()
        gridView.columnWidth = size.toInt()
    }
}
