package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A translucent layer of the given colour over the whole of its parent. */
object ColoredOverlay {
    @Composable
    fun show(color: Color) {
        Box(Modifier.fillMaxSize().background(color.copy(alpha = 0.3f)))
    }
}
