package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.util.ComposeUtils

/** Text styles of the shared buttons and tabs, taken from the app's typography. */
object TextStyles {
    @Composable
    fun textButtonStyle(): TextStyle = ComposeUtils.subtitle2Style(currentComposer)

    @Composable
    fun tabStyle(): TextStyle = ComposeUtils.body2Style(currentComposer)
}
