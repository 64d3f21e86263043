package diarytraining

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import network.ApiResult
import progress.WorkoutResumeApi
import settings.MemberSessionData

/** The member's training plan for the diary card. */
class TrainingPlanViewModel(private val api: WorkoutResumeApi, val accountRepository: MemberSessionData) : ViewModel() {

    /** What the card shows: a workout, an empty plan, or nothing of its own when no plan could be had (Diary). */
    sealed class TrainingPlanUiState {
        data class WorkoutCard(val data: WorkoutResumeData) : TrainingPlanUiState()
        data class WorkoutV2Card(val data: WorkoutV2ResumeData) : TrainingPlanUiState()
        object Empty : TrainingPlanUiState()
        object Diary : TrainingPlanUiState()
    }

    val state = MutableLiveData<TrainingPlanUiState>()

    suspend fun loadTrainingPlan() {
        val plan = (ApiResult.of { api.trainingPlan() } as? ApiResult.Success)?.data?.responseData
        state.value = when {
            plan == null -> TrainingPlanUiState.Diary
            plan.workout != null -> TrainingPlanUiState.WorkoutCard(plan.workout)
            plan.workoutV2 != null -> TrainingPlanUiState.WorkoutV2Card(plan.workoutV2)
            else -> TrainingPlanUiState.Empty
        }
    }
}
