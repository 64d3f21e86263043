/*
 * Declares one navigation route object, built from a fixed screen key.
 */
package app.workout.bank

import navigation.args.NavRoute

object BookingWorkoutRoute {
    val bookingWorkoutRoute = NavRoute("bookingWorkoutScreen")
}
