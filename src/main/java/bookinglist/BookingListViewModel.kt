/*
 * Loads timetable days and reservation days into LiveData, and sends booking, cancellation,
 * waiting-list and favourite requests through six Retrofit APIs. Every call runs through
 * ApiResult.of on viewModelScope. The booking-type requests share request, which turns the outcome
 * into a BookingResult on bookingResult, while favourite changes post an UpdateFavoriteActivity. A
 * failed load publishes empty lists, not an error.
 */
package bookinglist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.AssignFavoriteActivitiesApi
import booking.BookActivityApi
import booking.DeleteBookingApi
import booking.DeleteFavoriteActivitiesApi
import booking.ReservationHistoryApi
import booking.WaitingListApi
import com.zalnerix.common.entities.api.booking.BookingException
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.launch
import network.ApiResponse
import network.ApiResult
import retrofit2.Response

/**
 * The timetable and my reservations: [schedules] and [reservations] as days with their classes,
 * [bookingResult] of each booking, cancellation or waiting-list request, [favoriteResult] of each
 * favourite change.
 */
class BookingListViewModel(
    private val bookApi: BookActivityApi,
    private val deleteBookingApi: DeleteBookingApi,
    private val waitingListApi: WaitingListApi,
    private val assignFavoriteApi: AssignFavoriteActivitiesApi,
    private val deleteFavoriteApi: DeleteFavoriteActivitiesApi,
    private val reservationHistoryApi: ReservationHistoryApi
) : ViewModel() {
    val schedules = MutableLiveData<ArrayList<Pair<String, ArrayList<Schedule>>>>()
    val reservations = MutableLiveData<ArrayList<Pair<String, ArrayList<Schedule>>>>()
    val bookingResult = MutableLiveData<BookingResult>()
    val favoriteResult = MutableLiveData<UpdateFavoriteActivity>()

    fun loadSchedules(date: String) = viewModelScope.launch {
        val list = (ApiResult.of { bookApi.schedules(date) } as? ApiResult.Success)?.data?.responseData
        // The timetable always holds a single day: for a date d, a failed call yields one pair (d,
        // empty list).
        schedules.value = arrayListOf(date to (list ?: ArrayList()))
    }

    fun loadReservations() = viewModelScope.launch {
        val days = (ApiResult.of { reservationHistoryApi.reservations() } as? ApiResult.Success)?.data?.responseData
        // Each ReservationDay becomes a (date, schedules) pair in server order, and a failed call
        // or null data gives an empty list.
        reservations.value = ArrayList(days.orEmpty().map { it.date to it.schedules })
    }

    fun book(schedule: Schedule, place: Int?) = request { bookApi.book(schedule.id, place) }

    fun cancel(schedule: Schedule) = request { deleteBookingApi.cancel(schedule.id) }

    fun waitingList(schedule: Schedule, join: Boolean) =
        request { if (join) waitingListApi.join(schedule.id) else waitingListApi.leave(schedule.id) }

    fun favorite(idActivity: Int, add: Boolean) = viewModelScope.launch {
        val result = ApiResult.of { if (add) assignFavoriteApi.assign(idActivity) else deleteFavoriteApi.delete(idActivity) }
        // The first field records whether the call succeeded, and add is echoed back so observers
        // know which change this result belongs to.
        favoriteResult.value = UpdateFavoriteActivity(result is ApiResult.Success, idActivity, add)
    }

    private fun request(call: suspend () -> Response<ApiResponse<Boolean>>) = viewModelScope.launch {
        // The message comes from the error body's errorData, so BookingException may carry null
        // when the body has none.
        bookingResult.value = when (val result = ApiResult.of(call)) {
            is ApiResult.Success -> BookingResult(true, null)
            is ApiResult.Error -> BookingResult(false, BookingException(result.body?.errorData?.message))
        }
    }
}
