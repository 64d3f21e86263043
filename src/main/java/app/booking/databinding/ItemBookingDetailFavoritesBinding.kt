/*
 * Wraps the inflated item_booking_detail_favorites layout, finds its single switch, and recolours
 * it whenever colorBackground is assigned.
 */
package app.booking.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomCompactSwitch

/** Binding of item_booking_detail_favorites: the favourite switch, in [colorBackground]. */
class ItemBookingDetailFavoritesBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Throws a NullPointerException at construction if the layout lacks ccs_fav.
     */
    val ccsFav: CustomCompactSwitch = rootView.findViewById<CustomCompactSwitch>(R.id.ccs_fav)!!

    /**
     * The initial 0 goes to the field only; the switch keeps its layout colour until the first
     * assignment runs setCustomSwitchColor.
     */
    var colorBackground: Int = 0
        set(value) {
            field = value
            ccsFav.setCustomSwitchColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemBookingDetailFavoritesBinding(
            inflater.inflate(R.layout.item_booking_detail_favorites, parent, attachToParent) as LinearLayout
        )
    }
}
