/*
 * A function object that does nothing when invoked and returns Unit.
 */
package app.workout.superserie

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
