package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import components.TopBar
import components.TopBarState

/** A screen's plain toolbar: no title, and a back arrow when [showBackButton]. */
data class ToolbarConfig(val showBackButton: Boolean, val onBackClick: () -> Unit)

@Composable
fun Toolbar(config: ToolbarConfig) =
    TopBar(TopBarState("", config.showBackButton, config.onBackClick, Color.White))
