package app.ui.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R

/**
 * Modifier & Color version of [Divider]
 *
 * @param color Color of the divider line
 * @param modifier Modifier to be applied to the divider
 * @param thickness Thickness of the divider line, in dp
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    @ColorRes color: Int = R.color.separator_card,
    thickness: Float = 1f,
) {
    // Empty row: the line is drawn only by its background
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness.dp)
            .background(
                color = colorResource(id = color)
            )
    ) {}
}

/**
 * Modifier & [Color] version of [Divider]
 *
 * @param color Color of the divider line
 * @param modifier Modifier to be applied to the divider
 * @param thickness Thickness of the divider line, in dp
 */
@Composable
fun ColoredDivider(
    modifier: Modifier = Modifier,
    color: Color,
    thickness: Float = 1f,
) {
    // Empty row: the line is drawn only by its background
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness.dp)
            .background(color)
    ) {}
}
