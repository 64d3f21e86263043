/*
 * Renders the self-assigned workout screen and turns the given context and nav controller into its
 * two navigation callbacks. A routine click starts RoutineActivity, and a template click navigates
 * to the template route with the template's id and favorite flag.
 */
package app.workout.bank

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.workout.superserie.SelfAssignedWorkoutScreen
import app.workout.viewmodel.SelfAssignedWorkoutState

@Composable
fun SelfAssignedWorkoutContent(
    onAddClick: () -> Unit,
    onDismiss: () -> Unit,
    viewState: SelfAssignedWorkoutState,
    context: Context,
    navController: NavHostController
) {
    SelfAssignedWorkoutScreen(
        onAddClick = onAddClick,
        onDismiss = onDismiss,
        state = viewState,
        routineActivityLauncher = RoutineActivityLauncher(context),
        openWorkoutTemplate = WorkoutTemplateNavigator(navController)
    )
}
