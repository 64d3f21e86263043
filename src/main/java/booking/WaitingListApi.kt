/*
 * Joins or leaves a class's waiting list through the same path, using POST to join and DELETE to
 * leave.
 */
package booking

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.WaitingListApiFactory. */
interface WaitingListApi {
    @POST("booking/{id}/waiting-list")
    suspend fun join(@Path("id") id: Int): Response<ApiResponse<Boolean>>

    @DELETE("booking/{id}/waiting-list")
    suspend fun leave(@Path("id") id: Int): Response<ApiResponse<Boolean>>
}
