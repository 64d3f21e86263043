/*
 * Loads and changes induction appointments through the repository on the IO dispatcher. Each
 * outcome is published through a SingleLiveEvent, and both calls read bookingAction's type to tell
 * the repository which list or change is meant.
 */
package induction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assistant.InductionAssistantRepository
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ApiResult
import utils.SingleLiveEvent

/** The induction appointments to book or cancel, as [bookingAction] says, and the outcome of doing it. */
class InductionBookingViewModel(private val repository: InductionAssistantRepository) : ViewModel() {
    /**
     * This is lateinit, so it must be assigned before loadBookings or changeBooking runs. Reading
     * it earlier throws UninitializedPropertyAccessException inside the launched coroutine.
     */
    lateinit var bookingAction: BookingAction
    /** Null when the appointments can't be had. */
    val bookings = SingleLiveEvent<ArrayList<BookingData>?>()
    val bookingResult = SingleLiveEvent<Boolean>()

    fun loadBookings() = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { repository.getAppointments(bookingAction.type) }
        bookings.value = (result as? ApiResult.Success)?.data
    }

    fun changeBooking(booking: BookingData) = viewModelScope.launch {
        // Only whether the change succeeded is kept: any result that isn't ApiResult.Success posts
        // false.
        bookingResult.setValue(withContext(Dispatchers.IO) { repository.changeAppointment(booking, bookingAction.type) } is ApiResult.Success)
    }
}
