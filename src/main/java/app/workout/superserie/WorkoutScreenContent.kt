/*
 * Assembles the filter sheet body: the search and hide behaviour are wrapped in two action objects
 * and passed, with the colours and current screen state, to FilterSheetContent.
 */
package app.workout.superserie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import filters.FilterSelection
import kotlinx.coroutines.CoroutineScope
import workouts.WorkoutListViewModel
import workouts.WorkoutsScreenState

@Composable
fun WorkoutScreenContent(
    backgroundColor: Color,
    textColor: Color,
    workoutsState: MutableState<WorkoutsScreenState>,
    workoutViewModel: WorkoutListViewModel,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    coroutineScope: CoroutineScope,
    filterState: MutableState<FilterSelection>,
    snackbarHostState: androidx.compose.material.ModalBottomSheetState,
    uiState: State<WorkoutListViewModel.UiState>,
) {
    // Both actions are recreated on every recomposition, so each captures the current searchQuery
    // and states.
    val searchAction = SearchFilterAction(workoutsState, workoutViewModel, searchQuery, onSearchQueryChange)
    val hideAction = FilterSheetHideAction(coroutineScope, workoutsState, filterState, snackbarHostState)

    // The third argument is true only when the item list is not empty; reading uiState here makes
    // a change to it recompose this content.
    FilterSheetContent(
        searchAction,
        hideAction,
        !uiState.value.items.isEmpty(),
        backgroundColor,
        textColor,
        workoutsState.value,
    )
}
