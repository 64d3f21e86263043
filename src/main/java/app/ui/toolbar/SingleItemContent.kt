package app.ui.toolbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Unlike the toolbar items, a 54dp high spacer rather than a 12dp wide one.
 */
val SingleItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(
            54.dp
        )
    )
}
