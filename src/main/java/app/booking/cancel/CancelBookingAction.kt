/*
 * Builds the dialog's confirm callback, which cancels the booking in the view model's scope and
 * does nothing when the task or staff-assignment id is null.
 */
package app.booking.cancel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun CancelBookingAction(
    args: BookingArgs,
    viewModel: CancelBookingViewModel
): () -> Unit = action@{
    val action = args.action
    if (action.idTask == null || action.idStaffAssignTask == null) return@action
    viewModel.viewModelScope.launch {
        viewModel.cancelBooking(
            idType = action.idType,
            idTask = action.idTask!!,
            idStaffAssignTask = action.idStaffAssignTask!!
        )
    }
}
