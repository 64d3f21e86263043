package booking

import com.zalnerix.common.entities.api.booking.Schedule
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.BookActivityApiFactory. */
interface BookActivityApi {
    /** The classes of the member's centre on [date] (yyyy-MM-dd). */
    @GET("booking/schedules")
    suspend fun schedules(@Query("date") date: String): Response<ApiResponse<ArrayList<Schedule>>>

    /** Books class [id], on seat [place] when it has numbered seats. */
    @POST("booking/{id}")
    suspend fun book(@Path("id") id: Int, @Query("place") place: Int?): Response<ApiResponse<Boolean>>
}
