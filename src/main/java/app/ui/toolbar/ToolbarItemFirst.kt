/*
 * Defines lazy-list item content that draws only an empty 12dp-wide gap.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Its LazyItemScope receiver lets it be passed straight in as item content, and it draws nothing
 * visible.
 */
val ToolbarItemFirst: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.width(
            12.dp
        )
    )
}
