/*
 * Builds a lazy-list item that shows a single "description" tab, 115dp wide and in the given
 * color, which acts as a section header.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import app.ui.components.TabRow

internal fun DescriptionItem(
    color: Color,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.width(115.dp).padding(top = 20.dp),
    ) {
        // The only tab is always selected at index 0. Taps go to the shared no-op consumer, so the
        // tab never changes.
        TabRow(
            listTabs = listOf(
                stringResource(R.string.txt_description) to true
            ),
            selectedTabIndex = 0,
            contentColor = color,
            onClickTab = SilentIntConsumer.instance,
        )
    }
}
