/*
 * Loads a workout by id into the host's editor, joins the bank flow and draws the see-workout
 * screen. The screen's callbacks are wired to WorkoutHostActivity's replace, showExercise,
 * cloneLoad and readQr helpers. Saving opens SaveToMyWorkoutsActivity with the id the screen
 * gives, started without waiting for a result.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.showSeeWorkout
import app.workout.viewmodel.SeeWorkoutViewModel
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import args.SeeWorkoutActivityArgs

/** A workout by its id (extra workoutId), which the member may edit and save to its workouts. */
class SeeWorkoutActivity : WorkoutHostActivity() {
    override val editor: SeeWorkoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editor.load(SeeWorkoutActivityArgs.fromBundle(intent.extras ?: Bundle()).workoutId)
        // joinBank collects for the activity's lifecycle, and each bank request from the editor
        // opens the exercise bank.
        joinBank()
        setContent {
            ComposableContainer {
                showSeeWorkout(
                    editor, rememberNavController(), ::finish,
                    { replace(it.order, it) }, { superSerie, exercise -> replace(superSerie.order, exercise) },
                    { exercise, _ -> showExercise(exercise) },
                    { startActivity(Intent(this, SaveToMyWorkoutsActivity::class.java).putExtra("workoutId", it)) },
                    {}, {}, { swapped, superSerie -> cloneLoad(swapped.first, superSerie) }, ::readQr
                )
            }
        }
    }
}
