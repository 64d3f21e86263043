package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.buildWorkoutGraph
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import syletra.BookingWorkoutActivityArgs
import viewmodel.BookingWorkoutViewModel

/** The workout of a booked class (extra accessToWorkout). */
class BookingWorkoutActivity : WorkoutHostActivity() {
    override val editor: BookingWorkoutViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editor.load(BookingWorkoutActivityArgs.fromBundle(intent.extras ?: Bundle()).accessToWorkout.workoutId)
        joinBank()
        setContent {
            ComposableContainer {
                buildWorkoutGraph(
                    editor, rememberNavController(), ::finish, ::readQr,
                    { replace(it.order, it) }, { superSerie, exercise -> replace(superSerie.order, exercise) },
                    { exercise, _ -> showExercise(exercise) }, {}, {}, { swapped, superSerie -> cloneLoad(swapped.first, superSerie) }
                )
            }
        }
    }
}
