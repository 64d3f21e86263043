/*
 * Holds the cloneSeries route as a single shared NavRoute instance.
 */
package app.workout.bank

import navigation.args.NavRoute

object CloneSeriesRoute {
    val cloneSeriesRoute = NavRoute("cloneSeries")
}
