package app.ui.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The app's text button: its label in color, or in block_band while disabled. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        TextButtonContent(enabled, color, text)
    }
}
