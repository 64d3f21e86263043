/*
 * Callback that flips a shared Boolean state each time it runs.
 */
package app.auth.ui

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    private val toggleState : MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { toggleState.value = !toggleState.value }
}
