/*
 * Holds the refreshing flag and a pull offset that starts at 0f, both as values Compose can
 * observe.
 */
package swiperefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf

class SwipeRefreshState(
        isRefreshing: Boolean,
) {
    /**
     * Serializes every change to _offset made by the extension functions.
     */
    internal val mutatorMutex = MutatorMutex()
    internal val _offset = Animatable(0f)

    private val _isRefreshing = mutableStateOf(isRefreshing)
    private val isSwipeInProgress = mutableStateOf(false)

    val isRefreshing get() = _isRefreshing.value
    val offset get() = _offset.value
}
