package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import app.util.ComposeUtils

/** The plain body text style. */
@Composable
fun defaultTextStyle(): TextStyle = ComposeUtils.body2Style(currentComposer)

/** A screen's title. */
@Composable
fun titleTextStyle(): TextStyle = ComposeUtils.headlineH6Style(currentComposer)

/** A screen's explanatory text. */
@Composable
fun descriptionTextStyle(): TextStyle = ComposeUtils.body2Gray2Style(currentComposer)

/** The heading of a group of options. */
@Composable
fun sectionTitleTextStyle(): TextStyle = ComposeUtils.subtitle1Style(currentComposer)

/** An option's name. */
@Composable
fun optionTitleTextStyle(): TextStyle = ComposeUtils.subtitle2Style(currentComposer)

/** An option's explanation. */
@Composable
fun optionBodyTextStyle(): TextStyle = ComposeUtils.captionGray2Style(currentComposer)

/** An exercise's name in its row. */
@Composable
fun subtitle2GrayStyle(): TextStyle = ComposeUtils.subtitle2GrayStyle(currentComposer)

/** An exercise's series and loads. */
@Composable
fun specificationsTextStyle(): TextStyle = ComposeUtils.captionGray2Style(currentComposer)

/** Running text. */
@Composable
fun bodyTextStyle(): TextStyle = ComposeUtils.body2Style(currentComposer)
