/*
 * Converts exercise route arguments into a workout exercise item, then navigates to the exercise
 * detail route with that item and the workout id.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class NavigateToShowExercise(private val navController: NavHostController) :
    (ExerciseRouteArgs, String) -> Unit {
    override fun invoke(
        exercise: ExerciseRouteArgs,
        workoutId: String
    ) {
        navController.navigate(
            WorkoutRoutes.showDetailExerciseRoute
                .fillPlaceholders(exercise.toWorkoutExerciseItem(), workoutId)
        )
    }
}
