package styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.util.ComposeUtils

/** The outlined button's label style, from the app's typography. */
object ButtonStyles {
    @Composable
    fun outlinedButtonStyle(): TextStyle = ComposeUtils.subtitle2Style(currentComposer)
}
