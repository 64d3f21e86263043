package booking

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.DeleteBookingApiFactory. */
interface DeleteBookingApi {
    @DELETE("booking/{id}")
    suspend fun cancel(@Path("id") id: Int): Response<ApiResponse<Boolean>>
}
