/*
 * Runs one exercise's series edits against the members API and publishes each outcome through
 * LiveData the screen observes. Every series call goes through request, which raises state, moves
 * the IO result into serieEditData or error, and lowers state. Completing or cancelling the
 * exercise goes through closeNow, which only sets series or error. Calls are not queued, so two
 * launched together can finish in either order, and the later one decides serieEditData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.ThemeColors
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResponse
import network.ApiResult
import retrofit2.Response
import sessions.EditSeriesApi
import training.TrainingApi
import trainingsession.TrainingSettings

/**
 * One exercise's series: [serieEditData] holds them with the observation, [state] is true while a
 * request runs, [series] turns true once the exercise is completed or cancelled, [refresh] asks
 * for a reload and [error] carries a refusal's message.
 */
class WorkoutDetailsViewModel(private val api: EditSeriesApi, private val trainingApi: TrainingApi, theme: ThemeColors) : ViewModel() {
    val settings = TrainingSettings(theme)
    val state = MutableLiveData<Boolean>()
    val serieEditData = MutableLiveData<EditSerieData>()
    val series = MutableLiveData<Boolean>()
    val refresh = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
    /**
     * It is set only to true in this class, after the first response that carried data.
     */
    var seriesLoaded = false

    fun loadSeries(idWorkout: Int, idExercise: Long) = request { api.series(idWorkout, idExercise) }

    fun createSerie(idWorkout: Int, idExercise: Long, serie: EditSerie) = request { api.createSerie(idWorkout, idExercise, serie) }

    fun updateSerie(idWorkout: Int, idExercise: Long, serie: EditSerie) = request { api.updateSerie(idWorkout, idExercise, serie) }

    fun removeSeries(idWorkout: Int, idExercise: Long, serie: EditSerie) = request { api.removeSerie(idWorkout, idExercise, serie.id) }

    /** Removes the series at [index] of those shown. */
    fun removeSerieAt(index: Int, idWorkout: Int, idExercise: Long) {
        // An index past the list, or no data loaded yet, sends nothing. For example, index 3 on a
        // two-item list makes no request.
        serieEditData.value?.list?.getOrNull(index)?.let { removeSeries(idWorkout, idExercise, it) }
    }

    fun updateObservation(observation: String, idWorkout: Int, idExercise: Long) =
        request { api.updateObservation(idWorkout, idExercise, mapOf("observation" to observation)) }

    /**
     * Runs in the caller's coroutine, so the caller can wait for the outcome; cancelExercise
     * launches instead and returns at once.
     */
    suspend fun validateExercise(exercise: Exercise) = closeNow { trainingApi.validateExercise(exercise.idExerciseDetail) }

    fun cancelExercise(exercise: Exercise, reason: Int) = close { trainingApi.cancelExercise(exercise.idExerciseDetail, mapOf("reason" to reason)) }

    private fun request(call: suspend () -> Response<ApiResponse<EditSerieData>>) = viewModelScope.launch {
        // state is set before the switch to IO and cleared after either branch, back on the main
        // dispatcher.
        state.value = true
        when (val result = withContext(Dispatchers.IO) { ApiResult.of(call) }) {
            is ApiResult.Success -> result.data.responseData?.let {
                // Reached only when the success carried data. A null responseData keeps the
                // previous series and leaves seriesLoaded unchanged.
                seriesLoaded = true
                serieEditData.value = it
            }
            is ApiResult.Error -> error.value = result.body?.errorData?.message
        }
        state.value = false
    }

    /**
     * Same as closeNow, but launched in viewModelScope, so the call ends with the view model.
     */
    private fun close(call: suspend () -> Response<ApiResponse<Boolean>>) = viewModelScope.launch { closeNow(call) }

    private suspend fun closeNow(call: suspend () -> Response<ApiResponse<Boolean>>) {
        // A success sets series to true without reading the Boolean in the body. An error with no
        // parsed message posts null to error.
        when (val result = withContext(Dispatchers.IO) { ApiResult.of(call) }) {
            is ApiResult.Success -> series.value = true
            is ApiResult.Error -> error.value = result.body?.errorData?.message
        }
    }
}
