package assistant

import app.booking.ui.ScheduledTask
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.GetScheduleTaskApiFactory. */
interface GetScheduleTaskApi {
    @GET("booking/scheduled-task/{idTask}")
    suspend fun scheduledTask(@Path("idTask") idTask: Int): Response<ApiResponse<ScheduledTask>>
}
