/*
 * Acts as a boolean callback: true sets firstState, false sets secondState, and it only ever sets
 * a state to true, never back to false.
 */
package app.ui.toolbar

import androidx.compose.runtime.MutableState

class BooleanSwitchSetter(
    val firstState: MutableState<Boolean>,
    val secondState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(boolean: Boolean) {
        if (boolean)
            firstState.value = true
        else
            secondState.value = true
    }
}
