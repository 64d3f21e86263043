/*
 * Callback object that, when invoked, sets the given Boolean state to true.
 */
package app.auth.ui

import androidx.compose.runtime.MutableState

class EnableStateSetter(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
       state.value = true
    }
}
