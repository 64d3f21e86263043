package sessions

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.CalendarApiFactory. */
interface CalendarApi {
    /** Registers a class (activityId) or a sport (sportId) done on a day (date, yyyy-MM-dd), with the member's notes. */
    @POST("calendar/logs")
    suspend fun registerLog(@Body log: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<Boolean>>
}
