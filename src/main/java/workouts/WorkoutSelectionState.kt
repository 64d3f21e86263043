package workouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResponse
import network.ApiResult
import retrofit2.Response
import utils.EditContext

/**
 * A workout being edited against the members API: its [workout] as last answered, and the
 * [bankRequest] the screen's host opens the exercise bank for.
 */
open class WorkoutSelectionState(private val api: WorkoutV2Api) : ViewModel() {
    val workout = MutableStateFlow<WorkoutDataDto?>(null)
    val bankRequest = MutableStateFlow<EditContext?>(null)
    private var pending: EditContext? = null
    var workoutId = ""
        private set

    fun load(id: String) {
        workoutId = id
        update { api.workout(id) }
    }

    fun requestBank(context: EditContext) {
        pending = context
        bankRequest.value = context
    }

    /** The exercises picked in the bank go where the last request asked. */
    fun onBankResult(exercises: List<ExerciseBankItem>) {
        val context = pending ?: return
        pending = null
        val ids = exercises.map { it.id }
        if (context.replaceAll) update { api.replaceSuperSerie(workoutId, context.order!!, mapOf("exerciseIds" to ids)) }
        else update {
            api.addExercises(workoutId, mapOf("exerciseIds" to ids, "order" to context.order, "replacedIdExercise" to context.replacedIdExercise))
        }
    }

    fun replaceSuperSerie(order: Int) = requestBank(EditContext(order, replaceAll = true))

    /** Exercises of an integrated platform are replaced the same way, once the bank answers. */
    suspend fun replaceIntegratedSuperSerie(superSerie: WorkoutSuperSerieItem) = replaceSuperSerie(superSerie.order)

    suspend fun deleteSuperSerieOrder(order: Int) = apply { api.deleteSuperSerieOrder(workoutId, order) }

    fun deleteSuperSerie(superSerie: WorkoutSuperSerieItem) = update { api.deleteSuperSerie(workoutId, superSerie.order) }

    fun editSuperSerie(order: Int, name: String, numberOfSeries: Int, restTime: Int) = update {
        api.editSuperSerie(workoutId, order, mapOf("name" to name, "numberOfSeries" to numberOfSeries, "restTime" to restTime))
    }

    /** The exercise takes the series it was given, as a clone-load picked them. */
    fun cloneLoad(exercise: WorkoutExerciseItem) = update { api.updateSeries(workoutId, exercise.order, exercise.idExercise, exercise.series) }

    private suspend fun apply(call: suspend () -> Response<ApiResponse<WorkoutDataDto>>) {
        val result = withContext(Dispatchers.IO) { ApiResult.of { call() } }
        if (result is ApiResult.Success) result.data.responseData?.let { workout.value = it }
    }

    private fun update(call: suspend () -> Response<ApiResponse<WorkoutDataDto>>) = viewModelScope.launch { apply(call) }
}
