package workouts

import androidx.lifecycle.ViewModel
import filters.FilterSelection
import kotlinx.coroutines.flow.MutableStateFlow

/** The filters picked for a workout list; a new search starts with none. */
class WorkoutFilterViewModel : ViewModel() {
    val selection = MutableStateFlow(FilterSelection())

    fun onSearchChanged() {
        selection.value = FilterSelection()
    }
}
