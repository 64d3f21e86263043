/*
 * Exchanges a room id and room token for a video token; both travel as query parameters of a POST,
 * not in a body.
 */
package chat

import com.zalnerix.common.entities.api.chat.VideoToken
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.VideoCallApiFactory. */
interface VideoCallApi {
    @POST("videocall/token")
    suspend fun token(@Query("roomId") roomId: String, @Query("roomToken") roomToken: String): Response<ApiResponse<VideoToken>>
}
