package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.util.ComposeUtils

/** The plain body text style. */
@Composable
fun defaultTextStyle(): TextStyle = ComposeUtils.body2Style(currentComposer)
