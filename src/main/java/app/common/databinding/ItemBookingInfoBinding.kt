/*
 * Wraps the inflated item_booking_info layout and finds its icon and its two labels once.
 */
package app.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of item_booking_info: one detail of a class, its icon, label and value. */
class ItemBookingInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val ivInfo: ImageView = rootView.findViewById<ImageView>(R.id.iv_info)!!
    val tvInfo: TextView = rootView.findViewById<TextView>(R.id.tv_info)!!
    val tvData: TextView = rootView.findViewById<TextView>(R.id.tv_data)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent, so the root's layout_ attributes are not applied and whoever
         * adds the view must set its layout params.
         */
        fun inflate(inflater: LayoutInflater) =
            ItemBookingInfoBinding(inflater.inflate(R.layout.item_booking_info, null, false) as LinearLayout)
    }
}
