package booking

import com.zalnerix.common.entities.api.booking.ReservationDay
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.ReservationHistoryApiFactory. */
interface ReservationHistoryApi {
    /** The member's coming bookings and waiting lists, by day. */
    @GET("booking/reservations")
    suspend fun reservations(): Response<ApiResponse<ArrayList<ReservationDay>>>
}
