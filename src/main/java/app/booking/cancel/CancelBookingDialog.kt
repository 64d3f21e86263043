/*
 * Shows the warning dialog that asks the user to confirm cancelling a booking. Yes runs the cancel
 * action against the shared view model, and no pops back to the booking screen.
 */
package app.booking.cancel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

@Composable
internal fun CancelBookingDialog(
    args: BookingArgs,
    viewModel: CancelBookingViewModel,
    navController: NavHostController
) {
    // Type 4 bookings are appointments and get their own explanation
    val cancelMessage = if (args.action.idType == 4) {
        stringResource(R.string.txt_cancel_appointment_explanation)
    } else {
        stringResource(R.string.txt_cancel_external_activity_msg)
    }
    // Only the explanation text depends on the booking type; the title, question and button labels
    // are fixed strings.
    ConfirmationDialog(
        true,
        DialogData(
            title = stringResource(R.string.txt_warning),
            message = stringResource(R.string.txt_question_cancel_reservation),
            explanation = cancelMessage,
            confirmText = stringResource(R.string.btn_txt_yes),
            cancelText = stringResource(R.string.btn_txt_no),
            onConfirm = CancelBookingAction(args = args, viewModel = viewModel),
            onCancel = { navigateTo(navController = navController) }
        ),
        LevelResultScreen.WARNING
    )
}
