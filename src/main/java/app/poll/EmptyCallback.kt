package app.poll

import vu.l_2

/**
 * This is one shared instance. It ignores its argument and always returns null.
 */
object EmptyCallback : l_2(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
