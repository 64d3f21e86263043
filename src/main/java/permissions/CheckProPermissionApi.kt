package permissions

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** Members API endpoints, created by Retrofit through api.CheckProPermissionApiProvider. */
interface CheckProPermissionApi {
    @PUT("induction/assistant")
    suspend fun setInductionAssistantEnabled(@Body body: Map<String, Boolean>): Response<ApiResponse<Boolean>>
}
