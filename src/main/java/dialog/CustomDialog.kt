package dialog

import androidx.compose.runtime.Composable
import app.ui.components.ResultDialogData
import app.ui.components.ResultDialog
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

/** The texts of a result dialog and what its button does. */
data class mDialogModel(
    val title: String,
    val description: String,
    val message: String,
    val textButton: String,
    val onClick: () -> Unit
)

/** The result dialog under the name the 2FA setup calls it by. */
@Composable
fun CustomDialog(dialog: Boolean, modelMessage: mDialogModel, result: LevelResultScreen) =
    ResultDialog(
        dialog,
        ResultDialogData(modelMessage.title, modelMessage.description, modelMessage.message, modelMessage.textButton, modelMessage.onClick),
        result
    )
