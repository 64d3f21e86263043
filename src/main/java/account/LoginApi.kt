/*
 * Declares two suspend POST calls that take a string-to-string map as body and answer with a list
 * of Account in ApiResponse, a list that may hold several accounts.
 */
package account

import com.zalnerix.common.entities.api.login.Account
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.LoginApiFactory. */
interface LoginApi {
    @POST("login")
    suspend fun login(@Body body: Map<String, String>): Response<ApiResponse<List<Account>>>

    @POST("login/magic-link")
    suspend fun loginWithMagicLink(@Body body: Map<String, String>): Response<ApiResponse<List<Account>>>
}
