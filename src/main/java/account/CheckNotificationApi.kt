package account

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** Members API endpoints, created by Retrofit through api.CheckNotificationApiFactory. */
interface CheckNotificationApi {
    @PUT("notifications")
    suspend fun updateNotifications(@Body body: Map<String, Boolean>): Response<ApiResponse<Map<String, Boolean>>>
}
