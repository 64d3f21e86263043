/*
 * Builds a Compose nav host over four routes: the saved-workout list, a workout template, an
 * exercise detail and an exercise's history. The list's state starts empty and is filled once by
 * fetching the member's workouts and routines from WorkoutV2Api, each answer treated as empty when
 * absent. Creating a new workout opens WorkoutSelectionActivity at the new-workout route, and the
 * template's choice opens SeeWorkoutActivity with the workout id. The two exercise routes read
 * their arguments from the back-stack entry and hand the nav controller and finish to
 * CallbackIfNoBackStack.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.workout.bank.CallbackIfNoBackStack
import app.workout.bank.NavigateToExerciseRoute
import app.workout.bank.NewWorkoutRoutes
import app.workout.bank.SelfAssignedWorkoutContent
import app.workout.bank.WorkoutRoutes
import app.workout.bank.WorkoutTemplateContent
import app.workout.bank.toUiModel
import app.workout.exercises.ValidatedExerciseScreen
import app.workout.superserie.ExerciseValidatedScreen
import app.workout.superserie.answer
import app.workout.viewmodel.SelfAssignedWorkoutState
import base.BaseActivity
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.commonfunctions.composable.ComposableContainer
import navigation.composable
import org.koin.compose.koinInject
import utils.getParcelableCompat
import workouts.WorkoutV2Api

/** The member's saved workouts and routines; a workout opens as a template, whose choice opens the workout itself. */
class SelfAssignedWorkoutListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposableContainer {
                val nav = rememberNavController()
                val api = koinInject<WorkoutV2Api>()
                // With no keys, produceState runs the fetch once while this composition lives.
                // Until the fetch finishes, the screen shows a default SelfAssignedWorkoutState().
                val state by produceState(SelfAssignedWorkoutState()) {
                    // The workouts are fetched first, then the routines. Routines are reduced to
                    // id and name pairs, with the id converted by toInt. Example: a routine with
                    // id 12 named Legs becomes 12 to Legs.
                    value = SelfAssignedWorkoutState(answer { api.myWorkouts() }.orEmpty(), answer { api.routines() }.orEmpty().map { it.id.toInt() to it.name })
                }
                NavHost(nav, WorkoutRoutes.selfAssignedWorkoutListRoute.pattern) {
                    composable(WorkoutRoutes.selfAssignedWorkoutListRoute) { SelfAssignedWorkoutContent({
                        startActivity(WorkoutSelectionActivity.intent(this@SelfAssignedWorkoutListActivity, NewWorkoutRoutes.newWorkoutRoute.pattern))
                    }, ::finish, state, this@SelfAssignedWorkoutListActivity, nav) }
                    composable(WorkoutRoutes.selfAssignedWorkoutTemplateRoute) { entry ->
                        WorkoutTemplateContent({
                            startActivity(Intent(this@SelfAssignedWorkoutListActivity, SeeWorkoutActivity::class.java).putExtra("workoutId", it))
                        }, nav, ::finish, entry)
                    }
                    // A missing argument bundle or "exercise" entry falls back to a default
                    // WorkoutExerciseItem(), which toUiModel converts for the screen.
                    composable(WorkoutRoutes.showDetailExerciseRoute) { entry ->
                        val exercise = entry.arguments?.let { getParcelableCompat(it, "exercise", WorkoutExerciseItem::class.java) } ?: WorkoutExerciseItem()
                        ValidatedExerciseScreen(CallbackIfNoBackStack(nav, ::finish), toUiModel(exercise), NavigateToExerciseRoute(nav))
                    }
                    // Missing idExercise or titleExercise arguments become empty strings.
                    composable(WorkoutRoutes.showHistoricalExerciseRoute) { entry ->
                        ExerciseValidatedScreen(entry.arguments?.getString("idExercise").orEmpty(), entry.arguments?.getString("titleExercise").orEmpty(), CallbackIfNoBackStack(nav, ::finish))
                    }
                }
            }
        }
    }
}
