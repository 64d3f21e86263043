/*
 * Provides the parts of the workouts list's filter sheet: the search and hide actions that change
 * the shared screen state, the sheet's content, the filter button label, and a photo request type.
 * The extension named showSnackbarMessage only hides the sheet.
 */
package app.workout.superserie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.proyecto.maisqueauga.R
import filters.FilterSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workouts.WorkoutListViewModel
import workouts.WorkoutsScreenState

/** A photo for a saved workout: from the camera or the gallery. */
data class LoadPhotoRequest(val fromCamera: Boolean)

/** Closes the options sheet an action was picked in. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.showSnackbarMessage() = hide()

/**
 * Shows the filter button's label in the given color.
 */
@Composable
fun FilterButtonContent(color: Color) = Text(stringResource(R.string.txt_filter), color = color)

/** Searches the list with the query, closing the filter sheet. */
class SearchFilterAction(
    private val workoutsState: MutableState<WorkoutsScreenState>,
    private val viewModel: WorkoutListViewModel,
    private val searchQuery: String,
    private val onSearchQueryChange: (String) -> Unit
) : () -> Unit {
    /**
     * The screen state takes the query and closes the filter before the search runs and before the
     * caller is told the query.
     */
    override fun invoke() {
        workoutsState.value = workoutsState.value.copy(query = searchQuery, isFilterOpen = false)
        viewModel.search(searchQuery)
        onSearchQueryChange(searchQuery)
    }
}

/** Closes the filter sheet, dropping the filters picked in it. */
@OptIn(ExperimentalMaterialApi::class)
class FilterSheetHideAction(
    private val scope: CoroutineScope,
    private val workoutsState: MutableState<WorkoutsScreenState>,
    private val filterState: MutableState<FilterSelection>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    /**
     * The filter flag and selection are reset at once; hiding the sheet suspends, so it runs in
     * the given scope.
     */
    override fun invoke() {
        workoutsState.value = workoutsState.value.copy(isFilterOpen = false)
        filterState.value = FilterSelection()
        scope.launch { sheetState.hide() }
    }
}

@Composable
fun FilterSheetContent(
    onSearch: () -> Unit,
    onHide: () -> Unit,
    hasItems: Boolean,
    backgroundColor: Color,
    textColor: Color,
    state: WorkoutsScreenState
) {
    Column(Modifier.background(backgroundColor)) {
        LazyColumn {
            item(content = FilterComposables.workoutsTypeHeader)
            item(content = FilterComposables.fitnessGoalHeader)
        }
        // Search is enabled only when there are items. Its label is the current query, or the
        // filter text when the query is empty.
        TextButton(onClick = onSearch, enabled = hasItems) { Text(state.query.ifEmpty { stringResource(R.string.txt_filter) }, color = textColor) }
        // Close only calls onHide and changes no state itself.
        TextButton(onClick = onHide) { Text(stringResource(R.string.txt_workout_close), color = textColor) }
    }
}
