/*
 * Keyboard action that hides the software keyboard, if a controller exists, then clears focus.
 */
package app.auth.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
class HideKeyboardAction(private val softwareKeyboard : SoftwareKeyboardController? , private val focusManager : FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        softwareKeyboard?.hide()
        // The forced clear releases focus even if the focused element would refuse; the scope is
        // unused.
        focusManager.clearFocus(true)
    }
}
