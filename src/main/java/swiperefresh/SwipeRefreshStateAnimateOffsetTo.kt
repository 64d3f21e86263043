/*
 * Animates the pull offset to a target while holding the shared mutex at default priority.
 */
package swiperefresh

suspend fun SwipeRefreshState.animateOffsetTo(
        offset: Float,
) {
    mutatorMutex.mutate {
        _offset.animateTo(offset)
    }
}
