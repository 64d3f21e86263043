package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import workouts.WorkoutV2Api

/** Saves a copy of workout [workoutId] to the member's workouts under a name; [saved] once it is. */
class SaveToMyWorkoutsViewModel(private val api: WorkoutV2Api) : ViewModel() {
    var workoutId = ""
    val saved = MutableStateFlow(false)

    fun save(name: String) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.saveToMyWorkouts(workoutId, mapOf("name" to name)) } }
        saved.value = result is ApiResult.Success
    }
}
