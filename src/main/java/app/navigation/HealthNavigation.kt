/*
 * Sets up the health section's navigation host with a single destination, the profile home route,
 * which is also its start destination. That destination renders HealthNavGraphContent.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import navigation.composable
import org.koin.androidx.compose.koinViewModel
import viewmodel.HealthViewModel

/**
 * Defaults supply a remembered controller, the composition's current context and a Koin-provided
 * view model, so callers need to pass only the activity.
 */
@Composable
fun HealthNavHost(
    navController: NavHostController = rememberNavController(),
    activity: Activity,
    context: Context = LocalContext.current,
    viewModel: HealthViewModel = koinViewModel()
) {
    NavHost(
        navController = navController,
        startDestination = NavRoutes.PROFILE_HOME_ROUTE.pattern
    ) {
        composable(NavRoutes.PROFILE_HOME_ROUTE) {
            HealthNavGraphContent(viewModel, activity, context).invoke(it)
        }
    }
}
