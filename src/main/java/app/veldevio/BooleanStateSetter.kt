package app.veldevio

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Copies each Boolean it receives into state and returns Unit.
 */
class BooleanStateSetter(
    val state: MutableState<Boolean>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
