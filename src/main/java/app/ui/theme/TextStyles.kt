package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.util.ComposeUtils

/** The digits of a code being entered. */
@Composable
fun codeTextStyle(): TextStyle = ComposeUtils.headlineH5Style(currentComposer)

/** A screen's explanatory text. */
@Composable
fun descriptionTextStyle(): TextStyle = ComposeUtils.body2Gray2Style(currentComposer)
