package remote

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.ResetPasswordApiProvider. */
interface ResetPasswordApi {
    @POST("password/reset")
    suspend fun requestReset(@Body body: Map<String, String>): Response<ApiResponse<Boolean>>
}
