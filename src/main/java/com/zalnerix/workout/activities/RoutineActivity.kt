/*
 * Shows the exercise list screen for the routine id from the intent, finishing when the screen
 * closes.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import app.workout.exercises.ExerciseListScreen
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer

/** A routine (Int extra ROUTINE_KEY): the exercises of its workout. */
class RoutineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ROUTINE_KEY gives 0, which is passed on as "0".
        val id = intent.getIntExtra("ROUTINE_KEY", 0).toString()
        setContent { ComposableContainer { ExerciseListScreen(id, ::finish) {} } }
    }
}
