/*
 * Declares the two argument-free routes used by the new-workout flow.
 */
package app.workout.bank

import navigation.args.NavRoute

object NewWorkoutRoutes {
    val selectPreferNewTrainingRoute = NavRoute(route = "selectPreferNewTraining")
    val newWorkoutRoute = NavRoute(route = "newWorkout")
}
