package account

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.LogoutApiFactory. */
interface LogoutApi {
    @POST("logout")
    suspend fun logout(): Response<ApiResponse<Boolean>>
}
