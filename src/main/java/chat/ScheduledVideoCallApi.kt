package chat

import com.zalnerix.common.entities.api.chat.ScheduledVideoCall
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.ScheduledVideoCallApiProvider. */
interface ScheduledVideoCallApi {
    @GET("videocall/scheduled")
    suspend fun scheduledCalls(): Response<ApiResponse<List<ScheduledVideoCall>>>

    @POST("videocall/scheduled/{id}/access")
    suspend fun access(@Path("id") id: Int): Response<ApiResponse<ScheduledVideoCallDataAccessDto>>

    /** The access to a video call room open now, such as the chat's active room. */
    @POST("videocall/rooms/{id}/access")
    suspend fun roomAccess(@Path("id") roomId: String): Response<ApiResponse<ScheduledVideoCallDataAccessDto>>
}
