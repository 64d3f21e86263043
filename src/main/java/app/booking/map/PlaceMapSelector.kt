/*
 * Lays out a place map as a grid of markers and keeps the last tapped seat in composition state,
 * drawing that seat as the member's over the state the map gives it.
 */
package app.booking.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.reservations.map.monitorMarker
import app.reservations.map.placeMarker
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

/**
 * The room of a class, row by row: its seats and monitors. Unless [isReadOnly], a tap on a free
 * seat marks it as the member's and hands its number to [onPlaceClick].
 */
@Composable
fun PlaceMapSelector(
    primaryColor: Int,
    secondaryColor: Int,
    onPlaceClick: (Int) -> Unit,
    isReadOnly: Boolean,
    placeMap: BookingPlaceMap
) {
    // Remembered with no key, so the choice survives recomposition and even a new placeMap. It
    // stays null until the first tap.
    var selected by remember { mutableStateOf<Int?>(null) }
    Column {
        // Rows come in ascending row number and each row by column; for example, places at (2,1),
        // (1,3) and (1,1) give a first row of (1,1), (1,3), then a row of (2,1).
        placeMap.places.groupBy { it.row }.toSortedMap().values.forEach { row ->
            Row {
                row.sortedBy { it.column }.forEach { place ->
                    if (place.isMonitor) {
                        monitorMarker()
                    } else {
                        placeMarker(
                            state = if (place.id == selected) PlaceReservationState.YOUR_PLACE else place.state,
                            label = place.label ?: place.id.toString(),
                            clickable = !isReadOnly,
                            placeColor = Color(primaryColor),
                            otherColor = Color(secondaryColor)
                        ) {
                            // Set before the callback, so the tapped seat is redrawn as YOUR_PLACE
                            // even if onPlaceClick does nothing.
                            selected = place.id
                            onPlaceClick(place.id)
                        }
                    }
                }
            }
        }
    }
}
