/*
 * Wraps an inflated item_booking_detail LinearLayout and resolves each of its child views once, at
 * construction, exposing them as non-null properties. Instances come only from inflate, since the
 * constructor is private.
 */
package app.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of item_booking_detail: a booking's row and the details it opens. */
class ItemBookingDetailBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup ends in !!, so inflating a layout that lacks any of these ids fails at once with
     * NullPointerException rather than later.
     */
    val viewColor: View = rootView.findViewById<View>(R.id.view_color)!!
    val tvTimeStart: TextView = rootView.findViewById<TextView>(R.id.tv_time_start)!!
    val tvActivityName: TextView = rootView.findViewById<TextView>(R.id.tv_activity_name)!!
    val ivFavorite: ImageView = rootView.findViewById<ImageView>(R.id.iv_favorite)!!
    val ivStreaming: ImageView = rootView.findViewById<ImageView>(R.id.iv_streaming)!!
    val ivPayment: ImageView = rootView.findViewById<ImageView>(R.id.iv_payment)!!
    val ivBookingDetailStatus: ImageView = rootView.findViewById<ImageView>(R.id.iv_booking_detail_status)!!
    val tvBookingDetailAction: TextView = rootView.findViewById<TextView>(R.id.tv_booking_detail_action)!!
    val ivBookingDetailArrow: ImageView = rootView.findViewById<ImageView>(R.id.iv_booking_detail_arrow)!!
    val lyBookingDetailContent: LinearLayout = rootView.findViewById<LinearLayout>(R.id.ly_booking_detail_content)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The cast requires the layout's root to be a LinearLayout. When attachToParent is true,
         * LayoutInflater returns the parent instead, and the parent must then itself be a
         * LinearLayout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemBookingDetailBinding(
            inflater.inflate(R.layout.item_booking_detail, parent, attachToParent) as LinearLayout
        )
    }
}
