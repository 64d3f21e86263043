/*
 * Builds the calendar workout detail navigation host with three destinations, starting at the
 * workout detail. The workout id becomes the first screen's title, and the first two screens share
 * this navController. The historical exercise destination reads its id and title from the back
 * stack entry arguments.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.ExerciseValidatedScreen
import navigation.composableRoute

@Composable
fun buildWorkoutDetailGraph(
    navController: NavHostController,
    workoutId: String,
    closeActivity: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = WorkoutRoutes.workoutDetailsInCalendarRoute.pattern
    ) {
        composableRoute(WorkoutRoutes.workoutDetailsInCalendarRoute) {
            TitledComposable(
                navController = navController,
                title = workoutId,
                closeActivity = closeActivity
            )
        }
        // This destination receives its back stack entry, so the screen reads its own arguments
        // from it.
        composableRoute(WorkoutRoutes.workoutExerciseDetailsInCalendarRoute) {
            ExerciseValidatedComposable(
                navController = navController,
                onClose = closeActivity,
                entry = it
            )
        }
        // Unlike the other destinations, closing here calls popBackStack() first and finishes the activity
        // only when that call returns false.
        composableRoute(WorkoutRoutes.historicalExerciseInCalendarRoute) { backStackEntry ->
            val idExercise = backStackEntry.arguments?.getString("idExercise") ?: ""
            // A missing arguments bundle or key yields an empty string. For example, no
            // titleExercise gives the screen a blank title instead of failing.
            val titleExercise = backStackEntry.arguments?.getString("titleExercise") ?: ""

            ExerciseValidatedScreen(
                idExercise = idExercise,
                titleExercise = titleExercise,
                onClose = {
                    // Closes the activity when there is nothing left to go back to
                    if (!navController.popBackStack()) {
                        closeActivity()
                    }
                },
            )
        }
    }
}
