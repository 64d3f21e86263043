/*
 * Draws a yes/no dialog from a DialogData. The caller holds whether it is shown and passes that as
 * isVisible. The two callbacks are the only way out, so the caller must turn isVisible false
 * inside them to close it. The level picks one colour for the title and both buttons.
 */
package app.booking.cancel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.result.ResultScreenFragment
import app.util.ComposeUtils
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

/** The texts of a confirmation and what its two answers do. */
data class DialogData(
    val title: String,
    val message: String,
    val explanation: String,
    val confirmText: String,
    val cancelText: String,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit
)

/** A question in a dialog, its title in the level's colour; dismissing it answers no. */
@Composable
fun ConfirmationDialog(isVisible: Boolean, data: DialogData, level: LevelResultScreen) {
    /**
     * With isVisible false nothing is composed, so no dialog window exists until the caller flips
     * the flag.
     */
    if (!isVisible) return
    /**
     * Resolved once per composition and shared by the title and both buttons.
     */
    val color = colorResource(ResultScreenFragment.getLevelColorRes(level))
    Dialog(onDismissRequest = data.onCancel) {
        Column(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp)) {
            Text(data.title, color = color, style = ComposeUtils.headlineH5Style(currentComposer))
            Text(data.message, Modifier.padding(top = 8.dp), style = ComposeUtils.subtitle1Style(currentComposer))
            Text(data.explanation, Modifier.padding(vertical = 8.dp), style = ComposeUtils.body2Gray2Style(currentComposer))
            Row {
                // Cancel is placed first, so in a left-to-right layout it sits to the left of
                // confirm.
                TextButton(onClick = data.onCancel) { Text(data.cancelText, color = color) }
                TextButton(onClick = data.onConfirm) { Text(data.confirmText, color = color) }
            }
        }
    }
}
