package sessions

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.CalendarApiFactory. */
interface CalendarApi {
    /** Registers a class (activityId) or a sport (sportId) done on a day (date, yyyy-MM-dd), with the member's notes. */
    @POST("calendar/logs")
    suspend fun registerLog(@Body log: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<Boolean>>

    /** A registered log's notes (the details the member wrote), by its session's id. */
    @GET("calendar/logs/{id}/details")
    suspend fun logDetails(@Path("id") id: Long): Response<ApiResponse<String>>
}
