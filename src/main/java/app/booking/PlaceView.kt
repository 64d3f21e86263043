/*
 * Shows one seat as a centred number label inside a frame. setPlacePosition writes the number and
 * setReservationState the colours; each touches only the label, so they can be called in either
 * order.
 */
package app.booking

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState

/** A seat of the grid: its number, filled in [selectedColor] when it is the member's, grey when taken. */
class PlaceView(context: Context, private val selectedColor: Int, private val unselectedColor: Int) : FrameLayout(context) {
    class Binding(val placeLabel: TextView)

    /**
     * minHeight is in pixels, so every cell is at least 96 px tall whatever the text size.
     */
    val binding = Binding(TextView(context).apply { gravity = Gravity.CENTER; minHeight = 96 })

    init {
        addView(binding.placeLabel)
    }

    fun setPlacePosition(position: Int) {
        binding.placeLabel.text = position.toString()
    }

    fun setReservationState(state: PlaceReservationState) {
        // A free seat swaps the member's seat's colours, putting selectedColor text on an
        // unselectedColor background; a taken seat keeps unselectedColor text on the
        // place_color_disable resource.
        val (background, text) = when (state) {
            PlaceReservationState.YOUR_PLACE -> selectedColor to unselectedColor
            PlaceReservationState.OCCUPIED_PLACE -> ContextCompat.getColor(context, R.color.place_color_disable) to unselectedColor
            PlaceReservationState.FREE_PLACE -> unselectedColor to selectedColor
        }
        binding.placeLabel.setBackgroundColor(background)
        binding.placeLabel.setTextColor(text)
    }
}
