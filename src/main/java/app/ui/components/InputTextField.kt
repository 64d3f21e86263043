package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.DmSans
import com.proyecto.maisqueauga.R

/**
 * Input text field
 *
 * @param text Current text
 * @param readOnly Determines if the input field is editable
 * @param maxLines The maximum height in terms of maximum number of visible lines.
 * @param singleLine Whether the text field should be single lined
 * @param error Indicates if the text field has an error
 * @param onValueChange Method that will be executed whenever the text field's content changes
 * @param modifier Modifier to be applied to the layout corresponding to the text field.
 * @param label The label to be displayed inside the text field container.
 * @param trailingIcon Trailing icon to be drawn at the end of the TextField.
 * @param keyboardOptions Software keyboard options that contain configuration such as KeyboardType and ImeAction.
 * @param keyboardActions When the input service emits an IME action, the corresponding callback is called.
 */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    text: String,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    error: Boolean = false,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {

    // The dimension's dp number is reused as sp, so a 16dp resource gives 16.sp. The text then
    // scales with the system font size.
    val textStyle = TextStyle(
        fontFamily = DmSans,
        fontSize = dimensionResource(id = R.dimen.text_edittext_size).value.sp,
    )

    // When singleLine is true, the field keeps to one line and the default maxLines of
    // Int.MAX_VALUE has no effect. With error set, the border and label turn red whether the field
    // is focused or not. Text and cursor colors stay the same in both states. isError also marks
    // the field as in error for accessibility services.
    OutlinedTextField(
        modifier = modifier,
        value = text,
        onValueChange = onValueChange,
        readOnly = readOnly,
        isError = error,
        singleLine = singleLine,
        maxLines = maxLines,
        textStyle = textStyle,
        label = label,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = colorResource(id = R.color.text_gray_1),
            cursorColor = colorResource(id = R.color.text_gray_2),
            focusedBorderColor = colorResource(id = if (error) R.color.status_red else R.color.text_gray_2),
            unfocusedBorderColor = colorResource(id = if (error) R.color.status_red else R.color.text_gray_2),
            focusedLabelColor = colorResource(id = if (error) R.color.text_red else R.color.text_gray_2),
            unfocusedLabelColor = colorResource(id = if (error) R.color.text_red else R.color.text_gray_2),
            errorBorderColor = colorResource(id = R.color.status_red),
            errorLabelColor = colorResource(id = R.color.text_red),
            errorCursorColor = colorResource(id = R.color.text_gray_2),
        )
    )
}
