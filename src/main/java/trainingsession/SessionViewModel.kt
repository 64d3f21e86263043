package trainingsession

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.ThemeColors
import com.zalnerix.common.entities.api.training.CenterTrainingConfig
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.RoutineSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResponse
import network.ApiResult
import retrofit2.Response
import training.TrainingApi

/** The training screens' colours and the centre's member programme, known once a session is loaded. */
class TrainingSettings(val theme: ThemeColors) {
    var config = CenterTrainingConfig()

    fun centerConfig() = config
}

/**
 * A training session ([args]): [stateData] tells whether it loaded, [sessionData] its exercises,
 * [routineData] the session itself and [executionData] whether each change was accepted.
 */
class SessionViewModel(val args: WorkoutFragmentArgs, private val api: TrainingApi, theme: ThemeColors) : ViewModel() {
    val settings = TrainingSettings(theme)
    val stateData = MutableLiveData<Boolean>()
    val sessionData = MutableLiveData<List<Exercise>>()
    val routineData = MutableLiveData<RoutineSession>()
    val executionData = MutableLiveData<Boolean>()
    val exerciseItems = mutableListOf<Exercise>()
    var routineSession: RoutineSession? = null

    fun loadSession(endDate: String, beginDate: String) = viewModelScope.launch {
        val session = (withContext(Dispatchers.IO) { ApiResult.of { api.session(beginDate, endDate) } } as? ApiResult.Success)?.data?.responseData
        if (session != null) {
            routineSession = session
            settings.config = session.centerConfig
            exerciseItems.clear()
            exerciseItems += session.exercises
            sessionData.value = exerciseItems
            routineData.value = session
        }
        stateData.value = session != null
    }

    fun removeExercise(exercise: Exercise) = execute { api.removeExercise(exercise.idExerciseDetail) }

    fun onExerciseSelected(exercise: Exercise) = execute { api.validateExercise(exercise.idExerciseDetail) }

    /** Records [sets] sets done of the exercise; the session is the one of [endDate]/[beginDate] already loaded. */
    fun completeSet(idWorkoutHeader: Int, idDetail: Long, sets: Int, endDate: String, beginDate: String) =
        execute { api.completeSet(idDetail, mapOf("idWorkoutHeader" to idWorkoutHeader, "sets" to sets)) }

    fun submitSatisfaction(isFinished: Boolean, satisfaction: Int) =
        execute { api.satisfaction(mapOf("finished" to isFinished, "satisfaction" to satisfaction)) }

    private fun execute(call: suspend () -> Response<ApiResponse<Boolean>>) = viewModelScope.launch {
        executionData.value = withContext(Dispatchers.IO) { ApiResult.of(call) } is ApiResult.Success
    }
}
