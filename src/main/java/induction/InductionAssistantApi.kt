/*
 * Declares the Retrofit calls of the induction assistant: its task list, the appointments for an
 * action, and a change posted for one appointment. Each call suspends and returns the raw Retrofit
 * Response around ApiResponse, so callers check the HTTP status and the body themselves.
 */
package induction

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.InductionAssistantApiFactory. */
interface InductionAssistantApi {
    @GET("induction/assistant/actions")
    suspend fun assistantActions(): Response<ApiResponse<OnBoardingTaskList>>

    /** The free appointments for BOOK_APPOINTMENT, the member's own for CANCEL_APPOINTMENT. */
    @GET("induction/appointments")
    suspend fun appointments(@Query("action") action: String): Response<ApiResponse<ArrayList<BookingData>>>

    @POST("induction/appointments/{id}")
    suspend fun bookAppointment(@Path("id") id: Int, @Body body: @JvmSuppressWildcards Map<String, Any>): Response<ApiResponse<Boolean>>
}
