/*
 * Draws a Material top app bar from a TopBarState: the title in the headline H6 style, the state's
 * colour as background, and a back arrow only when isBackButtonVisible is true. HeadAppBar builds
 * its TopBarState from a HeadAppBarModel.
 */
package components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.util.ComposeUtils
import com.proyecto.maisqueauga.R

/** A top bar: its title, and a back arrow when visible. */
data class TopBarState(
    val title: String,
    val isBackButtonVisible: Boolean,
    val onBackButtonClicked: () -> Unit,
    val color: Color
)

@Composable
fun TopBar(state: TopBarState) {
    /**
     * A null navigationIcon leaves the slot out, so without an arrow the title starts where the
     * icon would be.
     */
    TopAppBar(
        title = { Text(state.title, style = ComposeUtils.headlineH6Style(currentComposer)) },
        navigationIcon = if (state.isBackButtonVisible) {
            {
                // A tap calls onBackButtonClicked directly; the bar itself neither pops nor
                // finishes anything.
                IconButton(onClick = state.onBackButtonClicked) {
                    // The arrow keeps the gray_tint_icon tint whatever background colour the state
                    // gives.
                    Icon(painterResource(R.drawable.ic_arrow_left_back), null, tint = colorResource(R.color.gray_tint_icon))
                }
            }
        } else null,
        backgroundColor = state.color
    )
}
