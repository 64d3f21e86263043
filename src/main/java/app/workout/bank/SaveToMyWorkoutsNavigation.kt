/*
 * Builds a navigation host with one destination, the save-to-my-workouts screen, backed by a view
 * model supplied by the caller. Closing, saving, loading a photo and requesting permissions are
 * all handed back to the caller as callbacks. The screen receives no navController, so it cannot
 * move within this host.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.LoadPhotoRequest
import app.workout.superserie.SaveToMyWorkoutsScreen
import navigation.composableRoute
import permission.PermissionRequest
import viewmodel.SaveToMyWorkoutsViewModel

@Composable
fun buildSaveToMyWorkoutsGraph(
    saveToMyWorkoutsViewModel: SaveToMyWorkoutsViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    onClickSaved: () -> Unit,
    openLoadPhoto: (LoadPhotoRequest) -> Unit,
    openRequestPermissions: (PermissionRequest) -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = SaveToMyWorkoutsRoute.saveToMyWorkoutsRoute.pattern
    ) {
        composableRoute(SaveToMyWorkoutsRoute.saveToMyWorkoutsRoute) {
            SaveToMyWorkoutsScreen(
                viewModel = saveToMyWorkoutsViewModel,
                onCloseActivityRequest = closeActivity,
                onClickSaved = onClickSaved,
                openRequestPermissions = openRequestPermissions,
                openLoadPhoto = openLoadPhoto
            )
        }
    }
}
