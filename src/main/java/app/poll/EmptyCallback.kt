/*
 * A one-argument callback that ignores its argument and always returns null.
 */
package app.poll

import kotlin.jvm.internal.Lambda

object EmptyCallback : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
