package signup

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.SignUpApiProvider. */
interface SignUpApi {
    @POST("signup")
    suspend fun signUp(@Body body: Map<String, String>): Response<ApiResponse<Boolean>>
}
