/*
 * Wraps the inflated item_booking_detail_button layout and finds its views once, so a holder reads
 * them as fields instead of repeating lookups. Colours go through the two properties, whose
 * setters push each new value onto the views at once.
 */
package app.booking.databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.GridViewDynamic

/**
 * Binding of item_booking_detail_button: a class's description button, its seats as a grid or a
 * map, and the booking button, which [colorBackground] and [colorTextButton] paint.
 */
class ItemBookingDetailButtonBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Every lookup ends in !!, so a layout missing any of these ids fails with a
     * NullPointerException when the binding is built, not later on first use.
     */
    val viewCommentBlockBooking: Button = rootView.findViewById<Button>(R.id.view_comment_block_booking)!!
    val viewReservablePlaces: LinearLayout = rootView.findViewById<LinearLayout>(R.id.view_reservable_places)!!
    val gridPlacesContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.grid_places_container)!!
    val gridReservablePlaces: GridViewDynamic = rootView.findViewById<GridViewDynamic>(R.id.grid_reservable_places)!!
    val gridReservablePlacesAux: View = rootView.findViewById<View>(R.id.grid_reservable_places_aux)!!
    val placeMapContainer: ComposeView = rootView.findViewById<ComposeView>(R.id.place_map_container)!!
    val placeMapContainerReservable: ComposeView = rootView.findViewById<ComposeView>(R.id.place_map_container_reservable)!!
    val tvAccessStreaming: TextView = rootView.findViewById<TextView>(R.id.tv_access_streaming)!!
    val buttonReservation: Button = rootView.findViewById<Button>(R.id.button_reservation)!!

    /**
     * The initial 0 is stored without running the setter, so the views keep their layout colours
     * until a colour is first assigned.
     */
    var colorBackground: Int = 0
        set(value) {
            field = value
            // valueOf gives one colour for every state, so pressed or disabled backgrounds get the
            // same tint.
            buttonReservation.backgroundTintList = ColorStateList.valueOf(value)
            viewCommentBlockBooking.setTextColor(value)
        }

    var colorTextButton: Int = 0
        set(value) {
            field = value
            buttonReservation.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The result of inflate is cast to LinearLayout, the type the lookups above run on.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemBookingDetailButtonBinding(
            inflater.inflate(R.layout.item_booking_detail_button, parent, attachToParent) as LinearLayout
        )
    }
}
