/*
 * Lets a NavRoute be registered as a Compose destination by passing its pattern and argument list
 * to the library's composable.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import navigation.args.NavRoute

/** Registers a destination under the route's pattern, with its arguments. */
fun NavGraphBuilder.composable(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(route.pattern, route.navArguments, content = content)

/**
 * This does the same as composable with a NavRoute. The call resolves to the NavRoute overload
 * above because route is a NavRoute.
 */
fun NavGraphBuilder.composableRoute(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(route, content)
