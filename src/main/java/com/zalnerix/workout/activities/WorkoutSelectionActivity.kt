/*
 * Builds the workout-choosing screen in Compose. onCreate loads the self-training plans through
 * the injected SelfTrainingApi into a state that starts empty, and a NavHost switches between the
 * choice screen and the new-workout graph. The start route comes from the START extra that
 * intent() puts, and falls back to the choice screen's pattern. Both destinations are given
 * finish, so leaving either one ends the activity.
 */
package com.zalnerix.workout.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.workout.bank.NewWorkoutRoutes
import app.workout.bank.WorkoutNavGraph
import app.workout.bank.WorkoutSelectionContent
import app.workout.superserie.answer
import app.workout.viewmodel.WorkoutSelectionState
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import navigation.composable
import org.koin.compose.koinInject
import selftraining.SelfTrainingApi

/**
 * Choosing a workout (WorkoutSelectionContent): the self-training plans as themes, the saved
 * workouts, and a new workout, whose exercises are chosen in the exercise bank. [START] may open it
 * at the new workout.
 */
class WorkoutSelectionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposableContainer {
                val nav = rememberNavController()
                val api = koinInject<SelfTrainingApi>()
                // produceState first yields an empty WorkoutSelectionState, so the choice screen
                // draws before the plans arrive; the coroutine then replaces that value once.
                val state by produceState(WorkoutSelectionState()) {
                    // A null result from answer becomes an empty list, so the state still gets
                    // empty themes rather than staying unset.
                    val plans = answer { api.plans() }.orEmpty()
                    // themes and themeIds come from the same list in the same order, so index i
                    // matches in both; plans A (id 4) and B (id 9) give themes [A, B] and themeIds
                    // [4, 9].
                    value = WorkoutSelectionState(WorkoutSelectionState.Data(WorkoutSelectionState.Preferences(
                        themes = plans.map { it.name }, themeIds = plans.map { it.id })))
                }
                // A missing or null START extra opens the choice screen; a given value must equal
                // one of the two route patterns below.
                NavHost(nav, intent.getStringExtra(START) ?: NewWorkoutRoutes.selectPreferNewTrainingRoute.pattern) {
                    composable(NewWorkoutRoutes.selectPreferNewTrainingRoute) { WorkoutSelectionContent(::finish, state, this@WorkoutSelectionActivity, nav) }
                    // The new-workout graph runs on its own nav controller, apart from nav.
                    composable(NewWorkoutRoutes.newWorkoutRoute) { WorkoutNavGraph(rememberNavController(), ::finish) { finish() } }
                }
            }
        }
    }

    companion object {
        const val START = "start"

        /**
         * A null start still puts the key, and getStringExtra reads it back as null, so the
         * activity opens at the choice screen.
         */
        fun intent(context: Context, start: String? = null): Intent = Intent(context, WorkoutSelectionActivity::class.java).putExtra(START, start)
    }
}
