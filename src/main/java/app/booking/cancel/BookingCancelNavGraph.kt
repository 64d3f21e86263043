/*
 * Hosts the booking cancel flow in a NavHost that starts on the booking screen and has the cancel
 * confirmation dialog as a second route. Both routes share one nav controller, and the dialog
 * shares this composable's CancelBookingViewModel. The composable reacts to that view model
 * through two effects, one for its finished state and one for its refusal message.
 */
package app.booking.cancel

import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import com.proyecto.maisqueauga.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.koin.androidx.compose.getViewModel

@Composable
fun showCancelBookingScreen(
    navController: NavHostController,
    args: BookingArgs,
    onClickClose: () -> Unit,
    viewModel: CancelBookingViewModel = getViewModel()
) {
    // Once the view model reports finished, the whole cancel flow closes through onClickClose, once.
    val finished = viewModel.finished.collectAsState()
    // The effect restarts whenever finished changes, but only a true value closes the flow.
    LaunchedEffect(finished.value) {
        if (finished.value) onClickClose()
    }
    // A refused cancel closes the confirmation and says why.
    val refusal = viewModel.refusal.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(refusal.value) {
        // A null refusal means nothing to report.
        val message = refusal.value ?: return@LaunchedEffect
        // An empty refusal message falls back to the generic error text.
        Toast.makeText(context, message.ifEmpty { context.getString(R.string.txt_generic_error_message) }, Toast.LENGTH_LONG).show()
        // Because inclusive is false, the booking screen stays on the stack and only the dialog
        // above it is removed.
        navController.popBackStack(BookingActivityTypes.externalActivity.route, false)
        // Clearing the refusal changes the effect's key, so a later refusal with the same text
        // triggers the effect again.
        viewModel.refusal.value = null
    }

    NavHost(
        navController = navController,
        startDestination = BookingActivityTypes.externalActivity.route
    ) {
        composable(route = BookingActivityTypes.externalActivity.route) {
            ExternalActivityContent(
                args = args,
                onClickClose = onClickClose,
                navController = navController
            )
        }

        composable(route = BookingActivityTypes.cancelActivity.route) {
            CancelBookingDialog(
                args = args,
                viewModel = viewModel,
                navController = navController
            )
        }
    }
}
