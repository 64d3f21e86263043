/*
 * Builds the screens of the workout flow on one frame, WorkoutFrame, which puts a top bar with a
 * back button over the content. Screens that load data call answer, which turns a Retrofit call
 * into its response data, or into null when ApiResult.of gives no Success. They keep the result in
 * produceState keyed on the id, so a new id fetches again. Editing screens hold their text fields
 * in remembered state and hand results back through callbacks, with null meaning back.
 */
package app.workout.superserie

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.workout.viewmodel.SelfAssignedWorkoutState
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.workout.ExerciseHistoryEntry
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import components.TopBar
import components.TopBarState
import model.RestTime
import network.ApiResponse
import network.ApiResult
import org.koin.compose.koinInject
import retrofit2.Response
import viewmodel.SaveToMyWorkoutsViewModel
import workouts.WorkoutV2Api

/** The data of a members API answer, or null when it is refused or can't be had. */
suspend fun <T> answer(call: suspend () -> Response<ApiResponse<T>>): T? =
    (ApiResult.of(call) as? ApiResult.Success)?.data?.responseData

/** A screen's frame: its top bar, with back, over its content. */
@Composable
fun WorkoutFrame(title: String, onBack: () -> Unit, content: @Composable () -> Unit) = Column {
    // The back button is always shown, on the theme's primary color.
    TopBar(TopBarState(title, true, onBack, MaterialTheme.colors.primary))
    content()
}

/**
 * Names a workout and asks for a camera photo; once the view model reports the workout saved,
 * onClickSaved runs.
 */
@Composable
fun SaveToMyWorkoutsScreen(
    viewModel: SaveToMyWorkoutsViewModel,
    onCloseActivityRequest: () -> Unit,
    onClickSaved: () -> Unit,
    openRequestPermissions: (permission.PermissionRequest) -> Unit,
    openLoadPhoto: (LoadPhotoRequest) -> Unit
) {
    val saved by viewModel.saved.collectAsState()
    val name = remember { mutableStateOf("") }
    // The effect is keyed on Unit, so it runs once while saved stays true, and again only if saved
    // goes false and then true.
    if (saved) LaunchedEffect(Unit) { onClickSaved() }
    WorkoutFrame(stringResource(R.string.txt_save_to_my_workouts), onCloseActivityRequest) {
        OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.txt_workout_name)) })
        TextButton(onClick = {
            openRequestPermissions(permission.PermissionRequest(listOf(android.Manifest.permission.CAMERA)) { openLoadPhoto(LoadPhotoRequest(it)) })
        }) { Text("+") }
        // Enabled only when the name has some non-blank text; the name is sent exactly as typed.
        TextButton(onClick = { viewModel.save(name.value) }, enabled = name.value.isNotBlank()) { Text(stringResource(R.string.txt_workout_save)) }
    }
}

/** The exercises of a superserie, to copy the loads of the one picked onto [exerciseSelected]. */
@Composable
fun ExerciseSelectionScreen(
    exerciseSelected: WorkoutExerciseItem,
    exercisesFromSerie: List<WorkoutExerciseItem>,
    onBackPressed: () -> Unit,
    onResultCloneLoad: (WorkoutExerciseItem) -> Unit
) = WorkoutFrame(exerciseSelected.name, onBackPressed) {
    // The selected exercise is left out by equality, so any entry equal to it is hidden too.
    exercisesFromSerie.filter { it != exerciseSelected }.forEach {
        // The result keeps every field of the selected exercise but takes the series of the picked
        // one.
        Text(it.name, Modifier.clickable { onResultCloneLoad(exerciseSelected.copy(series = it.series)) })
    }
}

/** One serie's repetitions and load; saving hands the edited serie back, back hands null. */
@Composable
fun SerieEditScreen(serie: WorkoutSeries, serieList: List<WorkoutSeries>, closeActivity: (WorkoutSeries?) -> Unit) {
    // Both values are edited as text, starting from the serie's current values.
    val repetitions = remember { mutableStateOf(serie.repetitions.toString()) }
    val load = remember { mutableStateOf(serie.load.toString()) }
    // The title shows the serie's place, found by equality: the second of four reads 2 / 4, and a
    // serie not in the list reads 0 / size.
    WorkoutFrame("${serieList.indexOf(serie) + 1} / ${serieList.size}", { closeActivity(null) }) {
        OutlinedTextField(repetitions.value, { repetitions.value = it })
        OutlinedTextField(load.value, { load.value = it })
        TextButton(onClick = {
            closeActivity(serie.copy(repetitions = repetitions.value.toIntOrNull() ?: serie.repetitions, load = load.value.toDoubleOrNull() ?: serie.load))
        }) { Text(stringResource(R.string.txt_workout_save)) }
    }
}

/** The sessions one exercise was done in, with their series. */
@Composable
fun ExerciseValidatedScreen(idExercise: String, titleExercise: String, onClose: () -> Unit) {
    val api = koinInject<WorkoutV2Api>()
    // A failed call shows no sessions.
    val history by produceState(emptyList<ExerciseHistoryEntry>(), idExercise) { value = answer { api.exerciseHistory(idExercise) }.orEmpty() }
    WorkoutFrame(titleExercise, onClose) {
        // Each session reads its date, then its series joined by commas, such as 10 x 20.0, 8 x
        // 25.0.
        history.forEach { entry -> Text("${entry.date}: ${entry.series.joinToString { "${it.repetitions} x ${it.load}" }}") }
    }
}

/**
 * Shows a rest time; back runs onExerciseClick.
 */
@Composable
fun RestTimeScreen(restTime: RestTime, onExerciseClick: () -> Unit) = WorkoutFrame(stringResource(R.string.txt_rest_time), onExerciseClick) {
    // Each part is padded to at least two digits: 0, 1 and 35 read 00:01:35.
    Text("%02d:%02d:%02d".format(restTime.hours, restTime.minutes, restTime.seconds))
}

/** An exercise of the bank; while editable, Select hands it to the workout. */
@Composable
fun SuperSerieComposable(onClose: () -> Unit, exercise: ExerciseBankItem, isEditable: Boolean, onSelectExercises: (ExerciseBankItem) -> Unit) =
    WorkoutFrame(exercise.name, onClose) {
        // A missing muscle group or description shows as empty text.
        Text(exercise.muscleGroup.orEmpty())
        Text(exercise.description.orEmpty())
        if (isEditable) TextButton(onClick = { onSelectExercises(exercise) }) { Text(stringResource(R.string.txt_select_exercise)) }
    }

/** How to start training: the member's own preferences and the themes, a new workout or the saved ones. */
@Composable
fun WorkoutSelectionScreen(
    closeActivity: () -> Unit,
    ownPreferences: List<String>,
    themePreferences: List<String>,
    openNewWorkout: () -> Unit,
    openSavedWorkouts: () -> Unit,
    openTheme: (Int) -> Unit = {}
) = WorkoutFrame(stringResource(R.string.txt_my_workouts), closeActivity) {
    ownPreferences.forEach { Text(it) }
    // Own preferences are plain text. A theme tap passes the theme's position in the list, and
    // openTheme does nothing by default.
    themePreferences.forEachIndexed { i, theme -> Text(theme, Modifier.clickable { openTheme(i) }) }
    TextButton(onClick = openNewWorkout) { Text(stringResource(R.string.txt_new_workout)) }
    TextButton(onClick = openSavedWorkouts) { Text(stringResource(R.string.txt_saved_workouts)) }
}

/** The member's saved workouts: each opens as a template. */
@Composable
fun SelfAssignedWorkoutScreen(
    onAddClick: () -> Unit,
    onDismiss: () -> Unit,
    state: SelfAssignedWorkoutState,
    routineActivityLauncher: (Int) -> Unit,
    openWorkoutTemplate: (String, Boolean) -> Unit
) = WorkoutFrame(stringResource(R.string.txt_saved_workouts), onDismiss) {
    // Saved workouts always open as not favorite.
    state.workouts.forEach { workout -> Text(workout.name, Modifier.clickable { openWorkoutTemplate(workout.id, false) }) }
    // Routines are destructured into id and name, and are launched by id.
    state.routines.forEach { (id, name) -> Text(name, Modifier.clickable { routineActivityLauncher(id) }) }
    TextButton(onClick = onAddClick) { Text(stringResource(R.string.txt_new_workout)) }
}

/** A saved workout's exercises; picking it hands its id on. */
@Composable
fun WorkoutTemplateScreen(
    onClose: () -> Unit,
    workoutTemplateId: String,
    workoutIsFavorite: Boolean,
    onTemplateIdSelected: (String) -> Unit,
    openShowExercise: (app.workout.bank.ExerciseRouteArgs, String) -> Unit
) {
    val api = koinInject<WorkoutV2Api>()
    // Fetched again when the id changes; the value is null until loaded or after a failure.
    val workout by produceState<com.zalnerix.common.entities.api.workout.WorkoutDataDto?>(null, workoutTemplateId) {
        value = answer { api.workout(workoutTemplateId) }
    }
    // The title is empty until the workout loads, and a star is added for a favorite.
    WorkoutFrame(workout?.name.orEmpty() + if (workoutIsFavorite) " ★" else "", onClose) {
        workout?.superSeries.orEmpty().flatMap { it.exercises }.forEach {
            // Each exercise goes out as its id, name and image, together with the template id.
            Text(it.name, Modifier.clickable { openShowExercise(app.workout.bank.ExerciseRouteArgs(it.idExercise, it.name, it.image), workoutTemplateId) })
        }
        // Picking passes the template id, not an exercise.
        TextButton(onClick = { onTemplateIdSelected(workoutTemplateId) }) { Text(stringResource(R.string.txt_select_exercise)) }
    }
}
