package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the face-ID screen, taken from the app's typography. */
object TextStyles {
    @Composable
    fun getTitleStyle(): TextStyle = ComposeUtils.headlineH6Style(currentComposer)

    /** 17sp bold body text. */
    @Composable
    fun getBold17Style(): TextStyle = ComposeUtils.body1Style(currentComposer).copy(fontSize = 17.sp, fontWeight = FontWeight.Bold)
}
