/*
 * Builds a white Material tab row from pairs of label and enabled flag, and reports clicks by
 * position through onClickTab.
 */
package app.ui.components

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R
import typography.TextStyles

/**
 * One tab per pair of label and enabled flag; disabled tabs are drawn in gray.
 */
@Composable
fun TabRow(
    modifier: Modifier = Modifier,
    listTabs: List<Pair<String, Boolean>>,
    selectedTabIndex: Int,
    contentColor: Color,
    onClickTab: (Int) -> Unit
) {
    // selectedTabIndex should be a valid index into listTabs, because that tab is drawn selected
    // and carries the indicator. For example, with ("A", true), ("B", false) and index 0, A shows
    // in contentColor and B is disabled and gray.
    androidx.compose.material.TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = Color.White,
        contentColor = contentColor,
        tabs = {
            listTabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = { onClickTab(index) },
                    enabled = tab.second,
                    text = { TabLabelContent(tab) },
                    selectedContentColor = contentColor,
                    unselectedContentColor = Color(
                        ContextCompat.getColor(
                            LocalContext.current, if (tab.second) R.color.text_gray_2
                            else R.color.gray
                        )
                    )
                )
            }
        }
    )
}

/**
 * Draws only the pair's label in the tab style. The enabled flag affects the color only through
 * the content colors the enclosing Tab supplies.
 */
@Composable
fun TabLabelContent(tabPair: Pair<String, Boolean>) {
    Text(
        text = tabPair.first,
        style = TextStyles.tabStyle()
    )
}
