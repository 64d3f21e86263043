package customapp

import com.zalnerix.common.entities.api.ActiveServices
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.CustomAppApiProvider. */
interface CustomAppApi {
    @GET("services/active")
    suspend fun activeServices(): Response<ApiResponse<ActiveServices>>
}
