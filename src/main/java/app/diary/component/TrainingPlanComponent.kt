/*
 * Drives the training-plan card of the diary. bind casts the binding, sets the completed label and
 * makes a card click start one of two activities. observe resets the visible sub-cards, starts the
 * plan load only while the view model's state has no value, and then observes that state. observe
 * writes to the lateinit binding, so bind must come first.
 */
package app.diary.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.training.trainingsession.TrainingSessionActivity
import com.zalnerix.workout.activities.WorkoutSelectionActivity
import component.DiaryComponent
import databinding.TrainingPlanBinding
import kotlinx.coroutines.launch
import diarytraining.TrainingPlanViewModel
import diarytraining.TrainingPlanViewModel.TrainingPlanUiState
import app.ui.callbacks.CallbackDispatcher

class TrainingPlanComponent constructor(
    val lifecycle: LifecycleOwner,
    val navController: NavController?,
    val trainingPlanViewModel: TrainingPlanViewModel,
) : DiaryComponent {

    lateinit var binding: TrainingPlanBinding

    /** Fills the card with the plan's state. */
    val trainingPlanObserver = CallbackDispatcher(13, this)

    override fun componentType(): DiaryComponentEnum {
        return DiaryComponentEnum.TRAINING
    }

    override fun <T> bind(diaryComponentBinding: T) {
        binding = diaryComponentBinding as TrainingPlanBinding
        with(binding) {
            // With no plan, a member who may choose a workout chooses one; otherwise the training session.
            trainingPlanLayout.setOnClickListener {
                // Both the state and the member data are read on every click, so the choice
                // follows the latest state rather than the one seen at bind time.
                val choose = trainingPlanViewModel.state.value == TrainingPlanUiState.Empty &&
                    trainingPlanViewModel.accountRepository.getMemberData().centerPermission.canMemberAssignWorkout
                it.context.startActivity(if (choose) WorkoutSelectionActivity.intent(it.context) else TrainingSessionActivity.intent(it.context))
            }
            with(layoutCompleted.tvCompleted) {
                text = root.context.getString(R.string.txt_completed)
            }
        }
    }

    override fun observe() {
        binding.trainingPlanLayout.visibility = View.VISIBLE
        // INVISIBLE keeps the completed card's space in the layout, while the GONE empty card
        // takes none.
        binding.layoutCompleted.cardCompleted.visibility = View.INVISIBLE
        binding.layoutEmpty.cardEmptyState.visibility = View.GONE

        // Loads only while there is no plan yet.
        if (trainingPlanViewModel.state.value == null) {
            trainingPlanViewModel.viewModelScope.launch {
                trainingPlanViewModel.loadTrainingPlan()
            }
        }
        // The observer is added after the launch, but LiveData still hands a newly active observer
        // the current value, so a fast load is not missed.
        trainingPlanViewModel.state.observe(lifecycle, trainingPlanObserver)
    }
}
