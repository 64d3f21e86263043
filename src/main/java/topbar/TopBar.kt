package topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import components.TopBarState

/** A top bar's title, its back arrow and what the arrow does, and its colour. */
data class TopBarConfig(val title: String, val showBack: Boolean, val onBack: () -> Unit, val backgroundColor: Color = Color.White)

@Composable
fun TopBar(config: TopBarConfig) =
    components.TopBar(TopBarState(config.title, config.showBack, config.onBack, config.backgroundColor))
