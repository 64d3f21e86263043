package workouts

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import kotlinx.coroutines.flow.MutableStateFlow

/** A list of workouts and the ones a search keeps ([UiState.items]). */
class WorkoutListViewModel : ViewModel() {
    data class UiState(val items: List<WorkoutDataDto> = emptyList())

    var workouts: List<WorkoutDataDto> = emptyList()
    val uiState = MutableStateFlow(UiState())

    fun search(query: String) {
        uiState.value = UiState(workouts.filter { it.name.contains(query, ignoreCase = true) })
    }
}
