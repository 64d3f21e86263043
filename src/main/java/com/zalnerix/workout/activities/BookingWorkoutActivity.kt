/*
 * Loads the workout of a booked class into the host's editor, joins the exercise-bank flow and
 * draws the workout graph. The graph's callbacks map onto WorkoutHostActivity's finish, readQr,
 * replace, showExercise and cloneLoad. Replacing an exercise inside a superserie uses the
 * superserie's order rather than the exercise's.
 */
package com.zalnerix.workout.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.buildWorkoutGraph
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import args.BookingWorkoutActivityArgs
import viewmodel.BookingWorkoutViewModel

/** The workout of a booked class (extra accessToWorkout). */
class BookingWorkoutActivity : WorkoutHostActivity() {
    override val editor: BookingWorkoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts before the bank collector and the content, using the workoutId inside
        // the accessToWorkout argument; missing extras are read as an empty Bundle.
        editor.load(BookingWorkoutActivityArgs.fromBundle(intent.extras ?: Bundle()).accessToWorkout.workoutId)
        joinBank()
        setContent {
            ComposableContainer {
                // Two callbacks are empty. The clone-load callback takes the first element of the
                // swapped pair as the target and sends it, with the superserie, to cloneLoad.
                buildWorkoutGraph(
                    editor, rememberNavController(), ::finish, ::readQr,
                    { replace(it.order, it) }, { superSerie, exercise -> replace(superSerie.order, exercise) },
                    { exercise, _ -> showExercise(exercise) }, {}, {}, { swapped, superSerie -> cloneLoad(swapped.first, superSerie) }
                )
            }
        }
    }

    companion object {
        /** Opens the workout [workoutId] of a booked class. */
        fun open(context: Context, workoutId: String) =
            context.startActivity(Intent(context, BookingWorkoutActivity::class.java).putExtra("accessToWorkout", AccessToWorkout(workoutId)))
    }
}
