package settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The centre's colours: buttons in [backgroundColor] with their text in [contentColor]. */
class SessionColors(
    val backgroundColor: Color = Color(0xFF00897B),
    val contentColor: Color = Color.White
) {
    /** The colours as ARGB values, as the screens that take Long colours want them. */
    fun primary(): Long = backgroundColor.toArgb().toLong() and 0xFFFFFFFFL

    fun secondary(): Long = contentColor.toArgb().toLong() and 0xFFFFFFFFL
}
