/*
 * Wraps an inflated item_date_my_reservation LinearLayout, finding its date text and bookings
 * container once, with a private constructor reached only through inflate.
 */
package app.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of item_date_my_reservation: a day's date, in [placeColor], and its bookings. */
class ItemDateMyReservationBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val tvDate: TextView = rootView.findViewById<TextView>(R.id.tv_date)!!
    val lyBookings: LinearLayout = rootView.findViewById<LinearLayout>(R.id.ly_bookings)!!

    /**
     * Setting placeColor recolours tvDate at once; the initial 0 is only the field's value and is
     * not applied to the text until the property is set.
     */
    var placeColor: Int = 0
        set(value) {
            field = value
            tvDate.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemDateMyReservationBinding(
            inflater.inflate(R.layout.item_date_my_reservation, parent, attachToParent) as LinearLayout
        )
    }
}
