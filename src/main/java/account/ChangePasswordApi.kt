/*
 * Declares two suspend POST calls, each sending a string-to-string map as the request body and
 * getting back a Boolean wrapped in ApiResponse.
 */
package account

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.ChangePasswordApiFactory. */
interface ChangePasswordApi {
    @POST("password/new")
    suspend fun createNewPassword(@Body body: Map<String, String>): Response<ApiResponse<Boolean>>
    @POST("change-password")
    suspend fun changePassword(@Body body: Map<String, String>): Response<ApiResponse<Boolean>>
}
