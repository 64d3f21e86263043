/*
 * Holds a single NavRoute in an object, keyed by a fixed string.
 */
package app.workout.bank

import navigation.args.NavRoute

object SaveToMyWorkoutsRoute {
    val saveToMyWorkoutsRoute = NavRoute("saveToMyWorkoutsScreen")
}
