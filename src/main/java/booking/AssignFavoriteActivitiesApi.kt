package booking

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.AssignFavoriteActivitiesApiFactory. */
interface AssignFavoriteActivitiesApi {
    @POST("booking/favorites/{idActivity}")
    suspend fun assign(@Path("idActivity") idActivity: Int): Response<ApiResponse<Boolean>>
}
