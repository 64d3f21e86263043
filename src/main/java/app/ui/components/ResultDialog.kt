/*
 * Draws a modal result dialog in which the level picks one colour, used for both the title and the
 * button. The dialog stays on screen while isDialogVisible is true. Closing it is up to the
 * caller, which learns of a close only through onClick. Texts come from ResultDialogData and
 * styles from ComposeUtils.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.util.ComposeUtils
import app.util.PrimaryButton
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

/** The texts of a result dialog and what its one button does. */
data class ResultDialogData(
    val title: String,
    val subtitle: String,
    val message: String,
    val primaryText: String,
    val onClick: () -> Unit
)

/**
 * A result dialog: a title in the level's colour, a subtitle, a message and one button. Its button
 * and a dismissal both run [ResultDialogData.onClick].
 */
@Composable
fun ResultDialog(
    isDialogVisible: Boolean,
    dialogData: ResultDialogData,
    typeResult: LevelResultScreen
) {
    /**
     * The early return composes nothing, so the colour lookup and the Dialog are skipped while the
     * dialog is hidden.
     */
    if (!isDialogVisible) return
    /**
     * The when has no else branch, so the compiler makes it cover every level; WARNING, for
     * example, gives status_orange to both the title and the button.
     */
    val levelColor = colorResource(
        when (typeResult) {
            LevelResultScreen.SUCCESS -> R.color.status_green
            LevelResultScreen.WARNING -> R.color.status_orange
            LevelResultScreen.ERROR -> R.color.status_red
        }
    )
    /**
     * A back press or an outside tap only calls onClick; the dialog goes away once the caller
     * stops passing true.
     */
    Dialog(onDismissRequest = dialogData.onClick) {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(dialogData.title, style = ComposeUtils.headlineH5Style(currentComposer), color = levelColor)
            Text(dialogData.subtitle, Modifier.padding(top = 8.dp), style = ComposeUtils.subtitle1Style(currentComposer), textAlign = TextAlign.Center)
            Text(dialogData.message, Modifier.padding(vertical = 8.dp), style = ComposeUtils.body2Gray2Style(currentComposer), textAlign = TextAlign.Center)
            // The button fills the width, has the level colour as its background and white text,
            // and is always enabled, so the one action is never greyed out.
            PrimaryButton(Modifier.fillMaxWidth(), dialogData.primaryText, levelColor, Color.White, true, dialogData.onClick)
        }
    }
}
