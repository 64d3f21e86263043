/*
 * Holds the seeWorkoutScreen route as a single shared NavRoute instance.
 */
package app.workout.bank

import navigation.args.NavRoute

object SeeWorkoutRoute {
    val seeWorkoutRoute = NavRoute("seeWorkoutScreen")
}
