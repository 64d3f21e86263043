package induction

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.InductionAssistantApiFactory. */
interface InductionAssistantApi {
    @GET("induction/assistant/actions")
    suspend fun assistantActions(): Response<ApiResponse<OnBoardingTaskList>>
}
