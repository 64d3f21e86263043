/*
 * Shows the superseries and exercises of a booked class's workout and of a workout viewed by id,
 * both through WorkoutBlocks. WorkoutBlocks collects the workout from a WorkoutSelectionState.
 * While editable, a superserie can open an options sheet, and the picked action goes to
 * SuperSerieActionHandler together with the sheet, the chosen superserie and the edit state it may
 * open. The edit dialog writes the name and series count back through editSuperSerie. Taps on
 * exercises and buttons only call the navigation callbacks passed in.
 */
package app.workout.superserie

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.drawExerciseItem
import app.workout.viewmodel.SeeWorkoutViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.SuperSerieAction
import components.TopBar
import components.TopBarState
import workouts.WorkoutSelectionState
import icons.menuIcon
import kotlinx.coroutines.launch
import theme.sectionTitleTextStyle
import workouts.EditSuperSerieState
import utils.EditContext
import viewmodel.BookingWorkoutViewModel

/** The workout of a booked class: its blocks, editable. */
@Composable
fun WorkoutScreen(
    viewModel: BookingWorkoutViewModel,
    onCloseActivityRequest: (Boolean) -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    onClickReadQR: () -> Unit
) = WorkoutBlocks(
    viewModel, true, { onCloseActivityRequest(false) }, openAddOrReplaceExercise, openAddOrReplaceExerciseInSuperSet,
    openShowExercise, openReorderWorkout, openReorderSuperSerie, onCloneLoad
) {
    // The booked-class header offers only QR reading. Its blocks are always editable, and back
    // closes with false.
    TextButton(onClick = onClickReadQR) { Text(stringResource(R.string.txt_read_qr)) }
}

/** A workout seen by its id; Edit shows its options, and it can be saved to the member's workouts. */
@Composable
fun SeeWorkoutScreen(
    viewModel: SeeWorkoutViewModel,
    onActionsEvent: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openSaveToMyWorkouts: (String) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    onClickReadQR: () -> Unit
) {
    // Edit mode comes from the view model, so anything that clears editing, such as
    // WorkoutEditorActions on back, also turns it off here.
    val editing by viewModel.editing.collectAsState()
    WorkoutBlocks(
        viewModel, editing, onActionsEvent, openAddOrReplaceExercise, openAddOrReplaceExerciseInSuperSet,
        openShowExercise, openReorderWorkout, openReorderSuperSerie, onCloneLoad
    ) {
        Row {
            // Edit only turns editing on; turning it off happens elsewhere.
            TextButton(onClick = { viewModel.editing.value = true }) { Text(stringResource(R.string.txt_edit)) }
            // Saving passes the view model's workout id.
            TextButton(onClick = { openSaveToMyWorkouts(viewModel.workoutId) }) { Text(stringResource(R.string.txt_save_to_my_workouts)) }
            TextButton(onClick = onClickReadQR) { Text(stringResource(R.string.txt_read_qr)) }
        }
    }
}

/**
 * A workout's blocks: a superserie under its name, with its options sheet while [editable]; an
 * exercise's menu replaces it, a tap shows it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun WorkoutBlocks(
    viewModel: WorkoutSelectionState,
    editable: Boolean,
    onBack: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
    header: @Composable () -> Unit
) {
    // Null until a workout is loaded; until then the name and lists fall back to empty.
    val workout by viewModel.workout.collectAsState()
    val scope = rememberCoroutineScope()
    val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds the superserie the sheet acts on; it is set before the sheet shows.
    val menu = remember { mutableStateOf<ElementsToSheetModalOptions>(ElementsToSheetModalOptions.None) }
    val edit = remember { mutableStateOf(EditSuperSerieState()) }
    // Adding to a superserie with no exercise given asks the view model for the bank with the
    // superserie's order. With an exercise given, it opens that exercise's replacement.
    val onAction = SuperSerieActionHandler(scope, viewModel, viewModel::deleteSuperSerie, { superSerie, exercise ->
        if (exercise == null) viewModel.requestBank(EditContext(superSerie.order)) else openAddOrReplaceExerciseInSuperSet(superSerie, exercise)
    }, sheet, menu, edit)
    // Labels are looked up by action ordinal, so the array must have at least one entry per
    // SuperSerieAction, in the enum's order, or the lookup throws.
    val labels = stringArrayResource(R.array.superserie_actions)
    ModalBottomSheetLayout(sheetState = sheet, sheetContent = {
        SuperSerieAction.values().forEach { action ->
            Text(labels[action.ordinal], Modifier.fillMaxWidthClickable { onAction(action) })
        }
    }) {
        Column {
            TopBar(TopBarState(workout?.name.orEmpty(), true, onBack, MaterialTheme.colors.primary))
            header()
            LazyColumn {
                // A superserie with no name gets no header, and its exercises show as single ones;
                // their menu replaces them without the superserie.
                workout?.superSeries.orEmpty().forEach { superSerie ->
                    if (superSerie.name != null) item {
                        Row {
                            Text("${superSerie.name} · ${superSerie.numberOfSeries}", style = sectionTitleTextStyle())
                            // The menu icon appears only while editable. It sets the menu before
                            // the sheet opens, so the handler knows which superserie an action is
                            // for.
                            if (editable) IconButton(onClick = {
                                menu.value = ElementsToSheetModalOptions.SuperSerieOptionsMenu(superSerie)
                                scope.launch { sheet.show() }
                            }) { Icon(menuIcon(), superSerie.name) }
                            TextButton(onClick = { openReorderSuperSerie(superSerie) }) { Text(stringResource(R.string.txt_reorder)) }
                            // Clone load pairs the first exercise's block detail with the rest:
                            // exercises 3, 5 and 7 in order 2 give (2, 3) and [(2, 5), (2, 7)]. An
                            // empty superserie does nothing.
                            TextButton(onClick = {
                                val details = superSerie.exercises.map { WorkoutBlockDetail(superSerie.order, it.idExercise) }
                                if (details.isNotEmpty()) onCloneLoad(details.first() to details.drop(1), superSerie)
                            }) { Text(stringResource(R.string.txt_clone_load)) }
                        }
                    }
                    // Rows are hidden when not editable. The trailing icon shows the exercise, and
                    // the menu replaces it.
                    items(superSerie.exercises) { exercise ->
                        drawExerciseItem(
                            tint = MaterialTheme.colors.primary,
                            photo = exercise.image.orEmpty(),
                            name = exercise.name,
                            specifications = exercise.series.joinToString { "${it.repetitions} x ${it.load}" },
                            isHidden = !editable,
                            isLocked = false,
                            isLockVisible = false,
                            isAlternateLock = false,
                            state = exercise.state,
                            onTrailingIconClick = { openShowExercise(exercise, superSerie) },
                            onClickMenuActions = {
                                if (superSerie.name == null) openAddOrReplaceExercise(exercise)
                                else openAddOrReplaceExerciseInSuperSet(superSerie, exercise)
                            }
                        )
                    }
                }
                item {
                    Row {
                        // Adding outside any superserie uses an empty EditContext and appears only
                        // while editable. Reorder does nothing before the workout loads.
                        if (editable) TextButton(onClick = { viewModel.requestBank(EditContext()) }) { Text(stringResource(R.string.txt_add_exercise)) }
                        TextButton(onClick = { workout?.let(openReorderWorkout) }) { Text(stringResource(R.string.txt_reorder)) }
                    }
                }
            }
        }
    }
    // The dialog is drawn outside the sheet, and only while the edit state is open.
    if (edit.value.isOpen) EditSuperSerieDialog(edit, viewModel)
}

/**
 * Padding comes after clickable, so the 16dp around the text is part of the tap target.
 */
private fun Modifier.fillMaxWidthClickable(onClick: () -> Unit) = clickable(onClick = onClick).padding(16.dp)

@Composable
private fun EditSuperSerieDialog(edit: MutableState<EditSuperSerieState>, viewModel: WorkoutSelectionState) {
    // A snapshot of the state being edited; order and rest time are sent back unchanged.
    val state = edit.value
    // These values are remembered only while the dialog is composed, so each time it opens the
    // fields are filled afresh.
    val name = remember { mutableStateOf(state.name.orEmpty()) }
    val series = remember { mutableStateOf(state.numberOfSeries.toString()) }
    // Dismissing and saving both reset edit to a new EditSuperSerieState.
    AlertDialog(
        onDismissRequest = { edit.value = EditSuperSerieState() },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.txt_superserie_name)) })
                // A count that does not parse keeps the old number of series on save.
                OutlinedTextField(series.value, { series.value = it }, label = { Text(stringResource(R.string.txt_series_count)) })
            }
        },
        confirmButton = {
            TextButton(onClick = {
                viewModel.editSuperSerie(state.order, name.value, series.value.toIntOrNull() ?: state.numberOfSeries, state.restTime)
                edit.value = EditSuperSerieState()
            }) { Text(stringResource(R.string.txt_workout_save)) }
        }
    )
}
