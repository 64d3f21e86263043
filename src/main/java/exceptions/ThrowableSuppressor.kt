/*
 * Adds one throwable as suppressed to another through a Throwable.addSuppressed method found by
 * reflection, looked up once when SuppressedMethodHolder is first used. createStrategy is an
 * overridable factory for a SuppressStrategy.
 */
package exceptions

import java.lang.reflect.Method
import strategy.ReflectionSuppressStrategy
import strategy.SuppressStrategy

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call skips the invocation, so the exception
        // is not recorded.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressStrategy {
        return ReflectionSuppressStrategy()
    }

    object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod =
                throwableMethods.firstOrNull {
                    it.name == "addSuppressed" &&
                            it.parameterTypes.run { size == 1 && first() == Throwable::class.java }
                }
            // looked up but not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
