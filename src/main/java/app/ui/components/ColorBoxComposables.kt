/*
 * Paints a flat block of one colour as a Material Surface with the given elevation in dp and no
 * content.
 */
package app.ui.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ColorBoxComposables {
    /** A box filled with color, raised by elevation dp. */
    @Composable
    fun ColorBox(elevation: Float, color: Color, modifier: Modifier = Modifier) {
        Surface(modifier = modifier, color = color, elevation = elevation.dp) {}
    }
}
