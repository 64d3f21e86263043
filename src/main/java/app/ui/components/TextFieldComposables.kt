/*
 * Wraps Material's TextField with the app's font, text size and gray palette; every other
 * parameter is passed through as given.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.proyecto.maisqueauga.R
import fonts.AppFonts

/**
 * Text field in the app's font and colors; [isError] switches the colors to red and marks the field
 * as in error for accessibility services.
 */
@Composable
fun TextField(
  modifier: Modifier = Modifier,
  text: String,
  readOnly: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  singleLine: Boolean = true,
  isError: Boolean = false,
  enabled: Boolean = true,
  onValueChange: (String) -> Unit,
  label: (@Composable () -> Unit)? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions()
) {
  // The dimension is read in dp and its number is reused as sp. A 16 dp resource therefore gives
  // 16 sp text, which also follows the user's font scale.
  val textSize = dimensionResource(id = R.dimen.text_edittext_size).value.sp

  val textStyle = TextStyle(
    fontSize = textSize,
    fontFamily = AppFonts.fontFamily
  )

  // When isError is set, red goes into the cursor and into every indicator slot, the disabled one
  // included. The line stays red whether the field is focused, unfocused or disabled, while the
  // background and text colors stay gray either way.
  val textFieldColors = TextFieldDefaults.textFieldColors(
    backgroundColor = colorResource(id = R.color.text_gray_1),
    textColor = colorResource(id = R.color.text_gray_2),
    cursorColor = if (isError) colorResource(id = R.color.status_red)
    else colorResource(id = R.color.text_gray_2),
    disabledIndicatorColor = if (isError) colorResource(id = R.color.status_red)
    else colorResource(id = R.color.text_gray_2),
    focusedIndicatorColor = if (isError) colorResource(id = R.color.text_red)
    else colorResource(id = R.color.text_gray_2),
    unfocusedIndicatorColor = if (isError) colorResource(id = R.color.text_red)
    else colorResource(id = R.color.text_gray_2),
    errorIndicatorColor = colorResource(id = R.color.text_red),
    errorCursorColor = colorResource(id = R.color.status_red)
  )

  // maxLines only takes effect when singleLine is false, and singleLine defaults to true.
  androidx.compose.material.TextField(
    modifier = modifier,
    value = text,
    readOnly = readOnly,
    enabled = enabled,
    isError = isError,
    textStyle = textStyle,
    label = label,
    trailingIcon = trailingIcon,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    colors = textFieldColors,
    onValueChange = onValueChange
  )
}
