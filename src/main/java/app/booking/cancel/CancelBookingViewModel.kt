package app.booking.cancel

import androidx.lifecycle.ViewModel
import booking.DeleteBookingApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.ApiResult

/** Cancels a booking in the members API; [finished] turns true once it is cancelled, [refusal] gets a refusal's message. */
class CancelBookingViewModel(private val api: DeleteBookingApi) : ViewModel() {
    private val finishedState = MutableStateFlow(false)
    val finished: StateFlow<Boolean> = finishedState
    val refusal = MutableStateFlow<String?>(null)

    suspend fun cancelBooking(idType: Int, idTask: Int, idStaffAssignTask: Int) {
        val result = ApiResult.of { api.cancelBooking(DeleteBookingApi.CancelBooking(idType, idTask, idStaffAssignTask)) }
        finishedState.value = result is ApiResult.Success
        if (result is ApiResult.Error) refusal.value = result.body?.errorData?.message.orEmpty()
    }
}
