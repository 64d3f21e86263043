package remote

import com.zalnerix.common.entities.api.healthtest.HealthProfile
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.HealthTestApiProvider. */
interface HealthTestApi {
    @GET("health/profile")
    suspend fun healthProfile(): Response<ApiResponse<HealthProfile>>
}
