/*
 * Reacts to search text changes: a null query is ignored; otherwise the view model is notified and
 * onResult receives false.
 */
package app.workout.superserie

import workouts.WorkoutFilterViewModel

internal class SearchTextChangedHandler(
    private val viewModel: WorkoutFilterViewModel,
    private val onResult: (Boolean) -> Unit,
) : (String?) -> Unit {
    override fun invoke(query: String?) {
        if (query != null) {
            viewModel.onSearchChanged()
            onResult(false)
        }
    }
}
