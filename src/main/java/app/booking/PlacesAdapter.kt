/*
 * Feeds a list of place reservations to an AdapterView, building one PlaceView per position that
 * shows a place number and that entry's state in the given colors. Taps on a place's label reach
 * OnPlaceSelectedListener only when the adapter was built selectable with a listener. The shorter
 * constructor builds a display-only adapter.
 */
package app.booking

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo

internal class PlacesAdapter : BaseAdapter {
    private val listPlaces: ArrayList<PlaceReservationInfo>
    private val listener: OnPlaceSelectedListener?
    private val unselectedColor: Int
    private val selectable: Boolean
    private val selectedColor: Int

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    interface OnPlaceSelectedListener {
        fun onPlaceSelected(position: Int)
    }

    constructor(
        listPlaces: ArrayList<PlaceReservationInfo>,
        listener: OnPlaceSelectedListener?,
        selectable: Boolean,
        selectedColor: Int,
        unselectedColor: Int
    ) {
        this.listPlaces = listPlaces
        this.listener = listener
        this.selectable = selectable
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
    }

    /**
     * Display-only form: no listener and selection off. ReservationsAdapter uses this form for its
     * disabled place grids.
     */
    constructor(listPlaces: ArrayList<PlaceReservationInfo>, selectedColor: Int, unselectedColor: Int) :
        this(listPlaces, null, false, selectedColor, unselectedColor)

    override fun getCount(): Int = listPlaces.size

    override fun getItem(position: Int): Any = listPlaces[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val placeView: PlaceView = PlaceView(
            parent.context, selectedColor, unselectedColor
        )

        with(placeView.binding) {
            // The click is bound to the label only, and it captures this call's position.
            this.placeLabel.setOnClickListener {
                // With selection off or no listener, taps do nothing.
                if (selectable) listener?.onPlaceSelected(position)
            }
        }

        // Numbers are one-based, so position 0 is shown as place 1.
        placeView.setPlacePosition(position + 1)
        placeView.setReservationState(listPlaces[position].state)

        return placeView
    }
}
