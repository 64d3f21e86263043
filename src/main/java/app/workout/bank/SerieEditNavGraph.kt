/*
 * Hosts the series editing screen in a navigation graph with one destination. The series to edit,
 * the full series list and the close callback pass through unchanged.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.SerieEditScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import navigation.composable

/**
 * closeActivity accepts a nullable WorkoutSeries, so the screen may call it with null as well as
 * with a series.
 */
@Composable
fun showSerieEdit(
    serieToEdit: WorkoutSeries,
    serieList: List<WorkoutSeries>,
    navController: NavHostController,
    closeActivity: (WorkoutSeries?) -> Unit
) {
    NavHost(navController, startDestination = SerieEditRoutes.serieEditRoute.pattern) {
        composable(SerieEditRoutes.serieEditRoute) {
            SerieEditScreen(
                serie = serieToEdit,
                serieList = serieList,
                closeActivity = closeActivity
            )
        }
    }
}
