package booking

import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.DeleteBookingApiFactory. */
interface DeleteBookingApi {
    data class CancelBooking(val idType: Int, val idTask: Int, val idStaffAssignTask: Int)

    @POST("booking/cancel")
    suspend fun cancelBooking(@Body body: CancelBooking): retrofit2.Response<network.ApiResponse<Boolean>>
}
