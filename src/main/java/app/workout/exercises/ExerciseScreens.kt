/*
 * Holds two exercise screens: one loads a workout by id and lists all its exercises, the other
 * shows the series of a done exercise with a link to its history.
 */
package app.workout.exercises

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.workout.bank.ExerciseForDetail
import app.workout.bank.toUiModel
import app.workout.superserie.WorkoutFrame
import app.workout.superserie.answer
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import org.koin.compose.koinInject
import workouts.WorkoutV2Api

/** The exercises of workout [title] (its id), under the workout's name once it is loaded. */
@Composable
fun ExerciseListScreen(title: String, onBackClick: () -> Unit, exerciseValidationAction: (ExerciseForDetail) -> Unit) {
    val api = koinInject<WorkoutV2Api>()
    // Keyed on the id. The value stays null while loading or when the call fails, so the header
    // falls back to the id.
    val workout by produceState<WorkoutDataDto?>(null, title) { value = answer { api.workout(title) } }
    WorkoutFrame(workout?.name ?: title, onBackClick) {
        // The exercises of every superserie are flattened in order, and a tap hands the exercise
        // on as an ExerciseForDetail.
        workout?.superSeries.orEmpty().flatMap { it.exercises }.forEach {
            Text(it.name, Modifier.clickable { exerciseValidationAction(toUiModel(it)) })
        }
    }
}

/** One exercise as it was done: its series; Historical opens its past sessions. */
@Composable
fun ValidatedExerciseScreen(onCloseActivity: () -> Unit, exerciseToSave: ExerciseForDetail, onSelectExercises: (String, String) -> Unit) =
    WorkoutFrame(exerciseToSave.name.orEmpty(), onCloseActivity) {
        // Series are listed in the order they are stored.
        exerciseToSave.series.forEach { Text("${it.repetitions} x ${it.load}") }
        // The numeric id goes out as text together with the name, which is empty when null.
        TextButton(onClick = { onSelectExercises(exerciseToSave.idExercise.toString(), exerciseToSave.name.orEmpty()) }) {
            Text(stringResource(R.string.txt_historical))
        }
    }
