package assistant

import com.zalnerix.common.entities.api.home.AssistantProgressData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.AssistantProgressDataApiFactory. */
interface AssistantProgressDataApi {
    @GET("assistant/progress")
    suspend fun progress(): Response<ApiResponse<AssistantProgressData>>
}
