/*
 * Displays a label and its value, with an optional unit, as one non-editable row on a rounded gray
 * background; the label and value text styles come from ComposeUtils, called with the current
 * composer.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.util.ComposeUtils
import com.proyecto.maisqueauga.R

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    unit: String = ""
) {
    // Clip comes before background so the gray fill takes the 4.dp rounded corners; the caller's
    // modifier is applied first.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.gray_edit_parameters_normal))
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            style = ComposeUtils.captionGray2Style(currentComposer)
        )
        // Value and unit are joined by two spaces, so an empty unit leaves trailing spaces, e.g.
        // "12  ".
        Text(
            text = "$value  $unit",
            style = ComposeUtils.body2Style(currentComposer)
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
