/*
 * Holds the exercise bank screen, the screens for one exercise's details and info, and the back
 * handler for a workout being viewed. The bank list fetches matches for the typed query and opens
 * exercise details with the tapped item. The detail screen lists the series and opens the rest
 * time and info routes. The info screen gets the exercise from a view model scoped to the
 * activity, not from route arguments.
 */
package app.workout.bank

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.editable.DetailExerciseEditableViewModel
import app.workout.superserie.WorkoutFrame
import app.workout.superserie.answer
import app.workout.viewmodel.SeeWorkoutViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import components.CustomSearchTextField
import model.RestTime
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import utils.EditContext
import workouts.WorkoutV2Api

/** Back from the workout seen: out of edit mode first, then out of the screen. */
class WorkoutEditorActions(private val viewModel: SeeWorkoutViewModel, private val close: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A back press while editing only sets editing to false and leaves the screen open. The
        // next press, with editing off, calls close.
        if (viewModel.editing.value) viewModel.editing.value = false else close()
    }
}

/** The exercise bank, searched by name; an exercise opens in its details. */
@Composable
fun ExerciseBankListComposable(
    navController: NavHostController,
    editContext: EditContext?,
    closeActivity: () -> Unit,
    onClickAddOrReplaceExercise: (List<ExerciseBankItem>) -> Unit,
    entry: NavBackStackEntry
) {
    val api = koinInject<WorkoutV2Api>()
    val query = remember { mutableStateOf("") }
    // produceState is keyed on the query, so each keystroke restarts the fetch and cancels the one
    // before it. A failed or refused answer gives an empty list, not the previous results.
    val items by produceState(emptyList<ExerciseBankItem>(), query.value) { value = answer { api.exerciseBank(query.value) }.orEmpty() }
    WorkoutFrame(stringResource(R.string.txt_add_exercise), closeActivity) {
        CustomSearchTextField(Modifier, stringResource(R.string.txt_filter_search_name), query.value, "", { query.value = it })
        items.forEach {
            // The tapped bank item fills the exerciseDetails route, which declares it as its
            // Parcelable argument.
            Text(it.name, Modifier.clickable { navController.navigate(ExerciseBankRoutes.exerciseDetailsRoute.fillPlaceholders(it)) })
        }
    }
}

/** The exercise's series (each opens to be copied or edited), its rest time and its info. */
@Composable
fun DetailExerciseEditableComposable(
    closeActivity: (WorkoutExerciseItem?) -> Unit,
    viewModel: DetailExerciseEditableViewModel,
    isEditMode: Boolean,
    onClickNavToCloneSerie: (WorkoutSeries) -> Unit,
    navController: NavHostController,
    entry: NavBackStackEntry
) {
    val exercise by viewModel.exercise.collectAsState()
    // Leaving hands back the exercise as it was last collected, edits included.
    WorkoutFrame(exercise.name, { closeActivity(exercise) }) {
        // Series can be tapped to copy only in edit mode; otherwise each row is plain text.
        exercise.series.forEach { serie ->
            Text("${serie.repetitions} x ${serie.load}", Modifier.clickable(enabled = isEditMode) { onClickNavToCloneSerie(serie) })
        }
        // restTime is split by 60 into a quotient and a remainder for the RestTime argument: 95
        // gives 1 and 35, with 0 in the first and last places.
        TextButton(onClick = {
            navController.navigate(DetailExerciseRoutes.restTimeRoute.fillPlaceholders(RestTime(0, exercise.restTime / 60, exercise.restTime % 60, 0)))
        }) { Text(stringResource(R.string.txt_rest_time)) }
        // No argument is sent, because the info screen reads the exercise from the activity-scoped
        // view model.
        TextButton(onClick = { navController.navigate(DetailExerciseRoutes.exerciseInfoRoute.pattern) }) { Text(stringResource(R.string.txt_exercise_info)) }
    }
}

/** The exercise's name and picture, from the activity's detail view model. */
@Composable
fun ExerciseInfoComposable(navController: NavHostController, closeActivity: (WorkoutExerciseItem?) -> Unit, entry: NavBackStackEntry) {
    // The view model is scoped to the hosting activity, so every screen that asks Koin for it with
    // the activity as owner shares one instance. The cast throws if the context is not a
    // ComponentActivity.
    val viewModel = koinViewModel<DetailExerciseEditableViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val exercise by viewModel.exercise.collectAsState()
    WorkoutFrame(stringResource(R.string.txt_exercise_info), WorkoutExerciseClickHandler(navController, closeActivity)) {
        Text(exercise.name)
        // The image is shown as its text, and is empty when null.
        Text(exercise.image.orEmpty())
    }
}
