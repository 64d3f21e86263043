/*
 * Holds the cloneLoadExercise route used by the exercise selection graph.
 */
package app.workout.bank

import navigation.args.NavRoute

object CloneLoadExerciseRoute {
    val cloneLoadExerciseRoute = NavRoute("cloneLoadExercise")
}
