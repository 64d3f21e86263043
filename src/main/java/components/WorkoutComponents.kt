/*
 * Small Compose pieces for the workout screens: a tab row, a labelled search field and a divider.
 * The tab row is controlled, so it shows the selected index it is given and only reports taps
 * through onSelected. The caller must pass the new index back in for the highlight to move.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Tabs by label; a tab whose flag is false can't be picked. */
@Composable
fun CustomTabsPager(modifier: Modifier, tabs: List<Pair<String, Boolean>>, selected: Int, color: Color, onSelected: (Int) -> Unit) {
    // color becomes the row's content colour, which tints the tab labels and the indicator.
    TabRow(selectedTabIndex = selected, modifier = modifier, contentColor = color) {
        // Each pair is split into its label and its flag; a tab with a false flag ignores taps, so
        // onSelected never receives its index.
        tabs.forEachIndexed { index, (label, enabled) ->
            Tab(selected = index == selected, onClick = { onSelected(index) }, enabled = enabled, text = { Text(label) })
        }
    }
}

/** A search field with its label above it. */
@Composable
fun CustomSearchTextField(modifier: Modifier, label: String, value: String?, placeholder: String, onValueChange: (String) -> Unit) {
    Column(modifier) {
        Text(label)
        // A null value shows as an empty field, and the placeholder appears while the field is
        // empty.
        OutlinedTextField(value.orEmpty(), onValueChange, placeholder = { Text(placeholder) })
    }
}

@Composable
fun HorizontalDivider(modifier: Modifier) = Divider(modifier)
