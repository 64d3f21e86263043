/*
 * Puts the screen's main action in a full-width Material button whose colours come from the caller
 * while enabled.
 */
package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.components.TextButtonContent
import com.proyecto.maisqueauga.R

/** The screen's main action: a full-width button in the centre's colours, grey while disabled. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // fillMaxWidth is added after the caller's modifier, so the button always fills its width;
    // only the disabled background is fixed, to separator_card.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, disabledBackgroundColor = colorResource(R.color.separator_card))
    ) {
        // The enabled state is passed along so that the label can follow it.
        TextButtonContent(enabled, contentColor, text)
    }
}
