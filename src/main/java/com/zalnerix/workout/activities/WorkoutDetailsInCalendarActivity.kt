/*
 * Reads the workout id from the intent's arguments and draws the workout detail graph for it,
 * finishing when the graph closes.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.buildWorkoutDetailGraph
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import args.WorkoutDetailsInCalendarActivityArgs

/** A workout's details in the calendar (extra workoutId): its exercises, each one's series and history. */
class WorkoutDetailsInCalendarActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras are read as an empty Bundle.
        val args = WorkoutDetailsInCalendarActivityArgs.fromBundle(intent.extras ?: Bundle())
        setContent { ComposableContainer { buildWorkoutDetailGraph(rememberNavController(), args.workoutId, ::finish) } }
    }
}
