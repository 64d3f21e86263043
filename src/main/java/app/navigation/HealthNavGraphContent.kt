/*
 * Connects one navigation destination to the HealthNavGraph screen. It hands the screen the view
 * model, the activity and a set of callback objects, each of which opens another screen. Every
 * callback is built from the stored context except the app settings one, which is given the
 * activity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import screen.HealthNavGraph
import viewmodel.HealthViewModel

class HealthNavGraphContent(
    private val viewModel: HealthViewModel,
    private val activity: Activity,
    private val context: Context
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A new action object is built on every call, and each keeps only the context or activity
        // it is given.
        HealthNavGraph(
            viewModel = viewModel,
            activity = activity,
            openQrAction = OpenQrAction(context),
            openSettingsAction = OpenSettingsAction(context),
            openWalletAction = OpenWalletAction(context),
            openHealthTestAction = OpenHealthTestAction(context),
            openRegisterWeightAction = OpenRegisterWeightAction(context),
            openManualRegisterWeightAction = OpenManualRegisterWeightAction(context),
            openWorkoutDetailsAction = OpenWorkoutDetailsAction(context),
            openCalendarLogDetailsAction = OpenCalendarLogDetailsAction(context),
            openExerciseDetailsAction = OpenExerciseDetailsAction(context),
            openRegisterLogsCalendarAction = OpenRegisterLogsCalendarAction(context),
            openAppSettingsAction = OpenAppSettingsAction(activity)
        )
    }
}
