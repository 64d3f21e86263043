/*
 * Builds the top item of a workout list: optional tabs, a search row and a favourites switch
 * stacked in a column. The shared selectedTab is written by the tab pager and read to choose the
 * search row layout. Search text and the favourites flag come in as fixed constructor values, and
 * changes leave only through the callbacks, so the caller must store them and build a new instance
 * to show them.
 */
package app.workout.superserie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import components.CustomSearchTextField
import components.CustomTabsPager
import theme.bodyTextStyle

internal class WorkoutTabsItem(
    private val showTabs: Boolean,
    private val contentColor: Color,
    private val selectedTab: MutableState<Int>,
    private val searchQuery: String?,
    private val onSearchQueryChange: (String) -> Unit,
    private val onFilterClick: () -> Unit,
    private val onlyFavorites: Boolean,
    private val onOnlyFavoritesChange: (Boolean) -> Unit,
) {
    /**
     * Reading selectedTab.value here makes a tab change recompose this content.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Column {
            // When tabs are hidden the two spacers still stack, giving 24dp above the search row.
            Spacer(Modifier.height(8.dp))
            // Hiding the tabs does not reset selectedTab, so a stored value of 1 still hides the
            // filter button.
            if (showTabs) {
                // Both labels are paired with true; whatever the pager reports on click goes
                // straight into selectedTab.
                CustomTabsPager(
                    Modifier.padding(horizontal = 16.dp),
                    listOf(
                        stringResource(id = R.string.txt_tab_timetable) to true,
                        stringResource(id = R.string.txt_my_workouts) to true
                    ),
                    selectedTab.value,
                    contentColor,
                    { selectedTab.value = it }
                )
            }
            Spacer(Modifier.height(16.dp))
            // The filter button is only shown next to the search field outside the second tab
            if (selectedTab.value != 1) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights 2.7 and 1.2 split the row about 69 to 31 between field and
                    // button, since 2.7 / 3.9 ≈ 0.69.
                    CustomSearchTextField(
                        Modifier.weight(2.7f, fill = true),
                        stringResource(R.string.txt_filter_search_name),
                        searchQuery,
                        stringResource(R.string.txt_look_for_workout),
                        onSearchQueryChange
                    )
                    // Clip comes after padding, so the 5 percent rounded corners apply to the
                    // padded-in button, not its whole weighted slot.
                    Button(
                        onClick = onFilterClick,
                        modifier = Modifier
                            .weight(1.2f, fill = true)
                            .padding(start = 8.dp, bottom = 18.dp)
                            .clip(RoundedCornerShape(5))
                    ) {
                        FilterButtonContent(contentColor)
                    }
                }
            } else {
                // No button shares this row, so the field spans the full width less 16dp per side.
                CustomSearchTextField(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    stringResource(R.string.txt_filter_search_name),
                    searchQuery,
                    stringResource(R.string.txt_look_for_workout),
                    onSearchQueryChange
                )
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch shows onlyFavorites as given; a toggle only reaches the callback, so
                // the switch moves only once the caller rebuilds this item with the new value.
                Switch(
                    checked = onlyFavorites,
                    onCheckedChange = onOnlyFavoritesChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = contentColor,
                        checkedTrackColor = contentColor
                    )
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.txt_show_only_favorite),
                    style = bodyTextStyle()
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
