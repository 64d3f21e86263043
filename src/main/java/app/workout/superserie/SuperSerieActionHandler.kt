/*
 * Routes an action picked from the super serie options menu to a callback, to the editor state or
 * to the view model. An instance is a (SuperSerieAction) -> Unit, so it can be passed wherever a
 * plain action callback is expected. Each call reads the super serie from optionsMenuState, so
 * that state must already hold the super serie menu.
 */
package app.workout.superserie

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.SuperSerieAction
import workouts.WorkoutSelectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workouts.EditSuperSerieState

class SuperSerieActionHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: WorkoutSelectionState,
    private val onDeleteSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    private val onSuperSerieExerciseAction: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    private val snackbarHostState: androidx.compose.material.ModalBottomSheetState,
    private val optionsMenuState: MutableState<ElementsToSheetModalOptions>,
    private val editItemState: MutableState<EditSuperSerieState>,
) : (SuperSerieAction) -> Unit {
    override fun invoke(action: SuperSerieAction) {
        // Launched for every action, including ignored ones, and not awaited, so the branches
        // below run without waiting for it.
        coroutineScope.launch { snackbarHostState.showSnackbarMessage() }
        // The cast throws ClassCastException if the menu holds any other option.
        val state =
            (optionsMenuState.value as ElementsToSheetModalOptions.SuperSerieOptionsMenu)
        val superSerie = state.superSerie
        when (action) {
            SuperSerieAction.ADD_EXERCISE -> {
                onSuperSerieExerciseAction(superSerie, null)
            }

            SuperSerieAction.EDIT_SUPERSERIE -> {
                // Assigns a new state with isOpen true that copies the order, name, series count
                // and rest time of the super serie.
                editItemState.value = EditSuperSerieState(
                    isOpen = true,
                    order = superSerie.order,
                    name = superSerie.name,
                    numberOfSeries = superSerie.numberOfSeries,
                    restTime = superSerie.restTime
                )
            }

            SuperSerieAction.REPLACE -> {
                // Super series containing exercises from an integrated platform are handled asynchronously
                val hasIntegratedExercise = superSerie.exercises.any {
                    it.idWorkoutPlatform != WorkoutPlatformType.N0T_INTEGRATION
                }
                if (hasIntegratedExercise) {
                    // Runs in the view model's scope, not coroutineScope, so this work is bound to
                    // the view model's lifetime.
                    viewModel.viewModelScope.launch {
                        viewModel.replaceIntegratedSuperSerie(superSerie)
                    }
                } else {
                    viewModel.replaceSuperSerie(superSerie.order)
                }
            }

            SuperSerieAction.DELETE_SUPERSERIE -> onDeleteSuperSerie(superSerie)
            // Deletion is keyed by order alone.
            SuperSerieAction.DELETE_ORDER -> viewModel.viewModelScope.launch {
                viewModel.deleteSuperSerieOrder(superSerie.order)
            }
            else -> {}
        }
    }
}
