/*
 * Shows a screen heading as two centred lines: the title in the H5 style over the subtitle in the
 * H6 style.
 */
package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A screen's heading: a title over a subtitle. */
data class HeaderConfig(val title: String, val subtitle: String)

/**
 * Each text fills the width and centres itself, so a long title wraps centred inside the 16 dp
 * side padding.
 */
@Composable
fun ScreenHeader(config: HeaderConfig) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(config.title, Modifier.fillMaxWidth(), style = ComposeUtils.headlineH5Style(currentComposer), textAlign = TextAlign.Center)
        Text(config.subtitle, Modifier.fillMaxWidth(), style = ComposeUtils.headlineH6Style(currentComposer), textAlign = TextAlign.Center)
    }
}
