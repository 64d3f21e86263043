/*
 * Fetches one scheduled task and publishes it as BookingState through uiState.
 */
package app.booking.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assistant.GetScheduleTaskApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import settings.MemberSessionData

/** Loads a booking's scheduled task; [centerRepository] gives the centre's time zone. */
class BookingViewModel(val centerRepository: MemberSessionData, private val api: GetScheduleTaskApi) : ViewModel() {
    /**
     * Starts with no scheduled task, which the screen shows until a load succeeds.
     */
    private val state = MutableStateFlow(BookingState())
    val uiState: StateFlow<BookingState> = state

    /**
     * Runs in viewModelScope, so it stops when the model is cleared. An error or a null
     * responseData leaves the previous state unchanged.
     */
    fun load(idTask: Int) = viewModelScope.launch {
        (ApiResult.of { api.scheduledTask(idTask) } as? ApiResult.Success)?.data?.responseData?.let {
            state.value = BookingState(it)
        }
    }
}
