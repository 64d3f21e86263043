package swiperefresh

import androidx.compose.foundation.MutatePriority

/**
 * Adds a drag delta to the offset instantly; UserInput priority interrupts any running offset
 * animation.
 */
suspend fun SwipeRefreshState.dispatchScrollDelta(delta: Float) {
    return mutatorMutex.mutate(MutatePriority.UserInput) {
        _offset.snapTo(_offset.value + delta)
    }
}
