package app.auth.ui

import androidx.compose.ui.focus.FocusRequester

// Focuses the field after [index]; the last of the six fields has no successor.
fun requestFocusNext(index: Int, fields: List<FocusRequester>) {
    // Index 5 is the last field; an index of -1 reaches fields[0].
    if (index < 5) {
        fields[index + 1].requestFocus()
    }
}
