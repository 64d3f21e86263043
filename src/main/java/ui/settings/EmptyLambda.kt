/*
 * Shared no-op callback object for any () -> Unit parameter.
 */
package ui.settings

object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
