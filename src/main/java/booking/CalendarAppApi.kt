package booking

import com.zalnerix.common.entities.api.home.DiaryActivityData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.CalendarAppApiFactory. */
interface CalendarAppApi {
    @GET("diary/activities")
    suspend fun diaryActivities(): Response<ApiResponse<DiaryActivityData>>
}
