/*
 * Holds the single route that this module's navigation host starts from.
 */
package app.navigation

import navigation.args.NavRoute

object NavRoutes {
    val PROFILE_HOME_ROUTE = NavRoute("profileHome")
}
