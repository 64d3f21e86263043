/*
 * Lays out the inside of an outlined button as one row: an optional 24 dp icon, then a centered
 * label. Both are drawn in iconTint while enabled and in the gray_tint_icon color while disabled.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import styles.ButtonStyles

@Composable
fun RowScope.OutlinedButtonContent(
    icon: Painter?,
    enabled: Boolean,
    iconTint: Color,
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            val tint = if (enabled) iconTint else colorResource(id = R.color.gray_tint_icon)
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
        }
        val baseStyle = ButtonStyles.outlinedButtonStyle()
        // This follows the same rule as the icon tint, so the icon and the label always share one
        // color.
        val textColor = if (!enabled) colorResource(id = R.color.gray_tint_icon) else iconTint
        // copy keeps the style's font and size and swaps only the color.
        val style = baseStyle.copy(color = textColor)
        // fillMaxWidth takes the width left after the icon. With an icon, the text is centered in
        // the remaining space rather than across the whole button.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
