/*
 * A no-argument callback that always forwards WorkoutType.STRENGTH to the wrapped selection
 * handler.
 */
package app.workout.superserie

import types.WorkoutType

internal class StrengthSelectAction(
    private val onStrengthSelected: (WorkoutType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onStrengthSelected(WorkoutType.STRENGTH)
    }
}
