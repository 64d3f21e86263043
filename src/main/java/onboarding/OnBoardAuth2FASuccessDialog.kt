/*
 * Draws a centred white card with rounded corners inside a Compose Dialog, holding a title, a
 * description, a primary button and an optional text button. Every accent takes the colour passed
 * as a Long. The caller controls whether the dialog appears through isVisible, and it must set
 * isVisible back to false in onRemove or onClose for the dialog to go away.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.util.ComposeUtils
import app.util.PrimaryButton

/**
 * The dialog that tells two-factor authentication is on: its button runs [onRemove]; a secondary
 * text, when not empty, and a dismissal run [onClose].
 */
@Composable
fun OnBoardAuth2FASuccessDialog(
    color: Long,
    title: String,
    description: String,
    textButton: String,
    secondaryText: String,
    onRemove: () -> Unit,
    onClose: () -> Unit,
    isVisible: Boolean
) {
    // When isVisible is false nothing is composed, so flipping it to false removes the dialog on
    // the next recomposition.
    if (!isVisible) return
    // Tapping outside the card or pressing back runs onClose, the same callback as the secondary
    // button.
    Dialog(onDismissRequest = onClose) {
        Column(
            Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color(Long) reads the value as packed ARGB, so the alpha bits must be set: for
            // example, 0xFF2196F3 gives an opaque blue, while 0x2196F3 is fully transparent.
            Text(title, style = ComposeUtils.headlineH6Style(currentComposer), color = Color(color), textAlign = TextAlign.Center)
            Text(description, Modifier.padding(vertical = 8.dp), style = ComposeUtils.body2Gray2Style(currentComposer), textAlign = TextAlign.Center)
            PrimaryButton(Modifier, textButton, Color(color), Color.White, true, onRemove)
            // An empty secondary text leaves out the second button, and dismissal then stays the
            // only way to run onClose.
            if (secondaryText.isNotEmpty()) TextButton(onClick = onClose) { Text(secondaryText, color = Color(color)) }
        }
    }
}
