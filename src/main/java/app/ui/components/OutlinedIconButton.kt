/*
 * Wraps Material's OutlinedButton so that the app's buttons share one border style and pass the
 * icon, its tint and the enabled state to OutlinedButtonContent.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The app's outlined icon button: a border in borderColor around [OutlinedButtonContent]. */
@Composable
fun OutlinedIconButton(
    modifier: Modifier = Modifier,
    icon: Painter?,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    borderColor: Color,
    iconTint: Color
) {
    // The border stays 1 dp in borderColor whether or not the button is enabled.
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, border = BorderStroke(1.dp, borderColor)) {
        OutlinedButtonContent(icon, enabled, iconTint, text)
    }
}
