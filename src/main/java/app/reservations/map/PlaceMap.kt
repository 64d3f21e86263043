/*
 * Draws the markers of a reservation map with Compose. placeMarker works out whether a marker
 * takes clicks, then asks markerContainer for a round background that depends on the highlight
 * flag and the state id. It places an icon tinted by state inside that circle and puts a caption
 * label below. monitorMarker draws a fixed marker that takes no clicks, using the same dimension
 * resources so it lines up with place markers.
 */
package app.reservations.map

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.util.ComposeUtils
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.proyecto.maisqueauga.R

/**
 * With a null state the outer box is still laid out and still clickable, but it draws nothing
 * inside. iconRes falls back to a generic drawable when it is null.
 */
@Composable
fun placeMarker(
    state: PlaceReservationState? = null,
    label: String? = null,
    clickable: Boolean = true,
    highlighted: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    placeColor: Color,
    otherColor: Color,
    onClickMapPlace: () -> Unit
) {
    // All three checks must pass. For example, a highlighted, clickable OCCUPIED_PLACE marker gets
    // false here, so its onClickMapPlace is never called.
    val clickEnable =
        clickable && highlighted && state != PlaceReservationState.OCCUPIED_PLACE
    // Clipping before clickable keeps the press indication inside corners rounded to 10 percent of
    // the smaller side.
    Box(
        Modifier
            .clip(RoundedCornerShape(10))
            .clickable(enabled = clickEnable) { onClickMapPlace() }
    ) {
        // The column is fixed to the circle width and the place height, so the circle, spacer and
        // label all share that box and a long label has only that width.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .size(
                    width = dimensionResource(id = R.dimen.size_circle_map_position),
                    height = dimensionResource(id = R.dimen.height_map_place_position)
                )
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without a state nothing is drawn inside the marker
            if (state != null) {
                // Only the state id is passed on, and markerContainer compares ids, not enum
                // values.
                markerContainer(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.size_circle_map_position))
                        .clip(CircleShape),
                    stateId = state.id,
                    placeColor = placeColor,
                    highlighted = highlighted
                ) {
                    Box(Modifier.fillMaxSize()) {
                        Icon(
                            painter = painterResource(id = iconRes ?: R.drawable.ic_other_material),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(dimensionResource(id = R.dimen.size_icon_map_position)),
                            tint = when (state) {
                                PlaceReservationState.FREE_PLACE -> placeColor
                                // Unspecified leaves the drawable's own colours. Every state other
                                // than free and occupied, YOUR_PLACE included, uses otherColor.
                                PlaceReservationState.OCCUPIED_PLACE -> Color.Unspecified
                                else -> otherColor
                            }
                        )
                    }
                }

                Spacer(Modifier.height(8.dp))

                // A null label shows as empty text, so the spacer and text still take space below
                // the circle.
                Text(
                    text = label ?: "",
                    textAlign = TextAlign.Center,
                    style = when (state) {
                        // Both branches start from the same caption style and replace only its
                        // colour: the disabled colour for an occupied place, placeColor otherwise.
                        PlaceReservationState.OCCUPIED_PLACE -> ComposeUtils.captionStyle(currentComposer).copy(
                            color = colorResource(
                                id = R.color.place_color_disable
                            )
                        )
                        else -> ComposeUtils.captionStyle(currentComposer).copy(
                            color = placeColor
                        )
                    }

                )
            }
        }
    }
}

/**
 * Chooses the circle's look. Not highlighted gives the disabled fill for any state. Highlighted
 * and occupied also gives the disabled fill. Highlighted and YOUR_PLACE gives a placeColor fill.
 * Any other highlighted id gets only a 1dp placeColor outline. The caller's modifier comes first,
 * so its size and clip apply before the background.
 */
@Composable
fun markerContainer(
    modifier: Modifier = Modifier,
    stateId: Int,
    placeColor: Color,
    highlighted: Boolean,
    content: @Composable () -> Unit
) {
    when {
        highlighted -> {
            when (stateId) {
                PlaceReservationState.OCCUPIED_PLACE.id -> {
                    Box(
                        modifier = modifier
                            .background(
                                color = colorResource(id = R.color.place_color_disable)
                            )
                    ) {
                        content()
                    }
                }
                PlaceReservationState.YOUR_PLACE.id -> {
                    Box(
                        modifier = modifier
                            .background(
                                color = placeColor
                            )
                    ) {
                        content()
                    }
                }
                else -> {
                    Box(
                        modifier = modifier.border(1.dp, placeColor, CircleShape)
                    ) {
                        content()
                    }
                }
            }
        }
        else -> {
            Box(
                modifier = modifier
                    .background(
                        color = colorResource(id = R.color.place_color_disable)
                    )
            ) {
                content()
            }
        }
    }
}

/**
 * Takes no parameters or click handler. Its outer size matches the place marker's column, so it
 * aligns in the same grid.
 */
@Composable
fun monitorMarker() {
    Box(Modifier
        .padding(8.dp)
        .size(
            width = dimensionResource(id = R.dimen.size_circle_map_position),
            height = dimensionResource(id = R.dimen.height_map_place_position)
        )
        .clip(RoundedCornerShape(10))) {
        // The background gets CircleShape directly, so the fill is round even before the clip that
        // follows it.
        Box(
            Modifier
                .size(dimensionResource(id = R.dimen.size_circle_map_position))
                .align(Alignment.Center)
                .background(colorResource(id = R.color.place_color_disable), CircleShape)
                .clip(CircleShape)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_monitor),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(id = R.dimen.size_icon_map_position)),
                tint = colorResource(id = R.color.white)
            )
        }
    }
}
