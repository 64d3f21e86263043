/*
 * Navigates to the calendar exercise details route, filling its placeholders from the exercise
 * after converting it with toWorkoutExerciseItem.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class NavigateToExerciseDetail(
    val navController: NavHostController
) : (ExerciseForDetail) -> Unit {
    override fun invoke(exercise: ExerciseForDetail) {
        val route = WorkoutRoutes.workoutExerciseDetailsInCalendarRoute.fillPlaceholders(
            toWorkoutExerciseItem(exercise)
        )
        this.navController.navigate(route)
    }
}
