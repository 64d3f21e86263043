package components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util.PrimaryButton

/** The spinner shown while a request runs, in an ARGB colour. */
@Composable
fun CircularProgressBar(color: Long) = CircularProgressIndicator(color = Color(color))

/** A one-line input field with its label. */
@Composable
fun InputsComponent(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) = OutlinedTextField(
    value = value, onValueChange = onValueChange, modifier = modifier, label = label,
    keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = true
)

/** The screen's main action in ARGB colours: [buttonColor] behind [textColor]. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    textButton: String,
    isEnabled: Boolean,
    textColor: Long,
    buttonColor: Long,
    onClick: () -> Unit
) = PrimaryButton(modifier, textButton, Color(buttonColor), Color(textColor), isEnabled, onClick)

/** The screen's main action: [contentColor] text on [containerColor]. */
@Composable
fun ContainerButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit
) = PrimaryButton(modifier, text, containerColor, contentColor, enabled, onClick)
