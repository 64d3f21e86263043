/*
 * Draws a padded column of icon, label and value rows from an InfoList, where each InfoItem gives
 * a drawable resource id, a string resource id and an optional value text.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.ComposeUtils

/** One row of an information list: its icon, its label and its value (empty when there is none). */
data class InfoItem(@DrawableRes val icon: Int, @StringRes val label: Int, val value: String?)

/**
 * Rows are drawn in the list's order, and an empty list draws only the padded column.
 */
data class InfoList(val items: ArrayList<InfoItem>)

@Composable
fun InfoListView(list: InfoList) = Column(Modifier.padding(16.dp)) {
    list.items.forEach { item ->
        Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so accessibility services treat it as
            // decorative.
            Image(painterResource(item.icon), null, Modifier.size(24.dp))
            Column(Modifier.padding(start = 12.dp)) {
                Text(stringResource(item.label), style = ComposeUtils.captionGray2Style(currentComposer))
                // A null value shows as an empty line under the label instead of removing the row.
                Text(item.value.orEmpty(), style = ComposeUtils.body2Style(currentComposer))
            }
        }
    }
}
