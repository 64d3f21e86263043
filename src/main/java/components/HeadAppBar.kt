package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A top bar's title, its back arrow and what the arrow does, and its colour. */
data class HeadAppBarModel(val title: String, val showBack: Boolean, val onBack: () -> Unit, val backgroundColor: Color)

@Composable
fun HeadAppBar(model: HeadAppBarModel) = TopBar(TopBarState(model.title, model.showBack, model.onBack, model.backgroundColor))
