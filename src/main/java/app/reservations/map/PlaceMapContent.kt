/*
 * Draws the legend above a place map: one marker for each seat state, each with its label, in a
 * column that can carry a prompt and be faded.
 */
package app.reservations.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColors
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import org.koin.androidx.compose.get

/**
 * The key above a place map: what free, taken and the member's seats look like; [isInEmptyMode]
 * adds the prompt to choose one, [isInblurMode] fades it.
 */
@Composable
fun PlaceMapContent(isInblurMode: Boolean, isInEmptyMode: Boolean) {
    // The theme colours come from Koin; every marker gets the corporate colour and white.
    val colors: ThemeColors = get()
    // The 0.4 alpha fades the prompt and the whole row of markers together.
    Column(Modifier.alpha(if (isInblurMode) 0.4f else 1f)) {
        // The prompt appears above the markers only in empty mode.
        if (isInEmptyMode) Text(stringResource(R.string.txt_btn_select_reserve_place))
        Row {
            // Markers appear left to right as free, occupied and yours; they cannot be clicked and
            // their click handler does nothing.
            listOf(
                PlaceReservationState.FREE_PLACE to R.string.txt_place_free,
                PlaceReservationState.OCCUPIED_PLACE to R.string.txt_place_occupied,
                PlaceReservationState.YOUR_PLACE to R.string.txt_place_yours
            ).forEach { (state, label) ->
                placeMarker(
                    state = state, label = stringResource(label), clickable = false,
                    placeColor = Color(colors.primaryColor()), otherColor = Color(colors.secondaryColor()), onClickMapPlace = {}
                )
            }
        }
    }
}
