package app.booking

import androidx.compose.runtime.Composable
import app.booking.map.PlaceMapSelector
import app.theme.ThemeColors
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import org.koin.androidx.compose.get

/** The place map of a booking in the theme's colours; a tap hands the seat's row and column on. */
@Composable
fun OnaPlaceMapView(readOnlyScheduler: Boolean, place: BookingPlaceMap, onPlaceClicked: (Int, Int) -> Unit) {
    val colors: ThemeColors = get()
    PlaceMapSelector(
        primaryColor = colors.primaryColor(),
        secondaryColor = colors.secondaryColor(),
        onPlaceClick = { id -> place.places.first { it.id == id }.let { onPlaceClicked(it.row, it.column) } },
        isReadOnly = readOnlyScheduler,
        placeMap = place
    )
}
