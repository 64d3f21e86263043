/*
 * Gives two ways to cancel a booking: by class id in the path, or by a body that names the type,
 * task and staff assignment.
 */
package booking

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.DeleteBookingApiFactory. */
interface DeleteBookingApi {
    @DELETE("booking/{id}")
    suspend fun cancel(@Path("id") id: Int): Response<ApiResponse<Boolean>>

    /**
     * Serialised as the body of cancelBooking, and all three ids are required.
     */
    data class CancelBooking(val idType: Int, val idTask: Int, val idStaffAssignTask: Int)

    @POST("booking/cancel")
    suspend fun cancelBooking(@Body body: CancelBooking): Response<ApiResponse<Boolean>>
}
