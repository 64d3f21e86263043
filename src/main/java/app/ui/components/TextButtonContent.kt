/*
 * Draws a button label in the text-button style, in the given color when enabled and in the
 * block_band color otherwise.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.proyecto.maisqueauga.R
import typography.TextStyles

@Composable
fun RowScope.TextButtonContent(
    enabled: Boolean,
    color: Color,
    text: String
) {
    val style = TextStyles.textButtonStyle()
    // The disabled state overrides whatever color is passed in.
    val textColor = if (enabled) color else colorResource(id = R.color.block_band)
    Text(text = text, color = textColor, style = style)
}
