package booking

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.DeleteFavoriteActivitiesApiFactory. */
interface DeleteFavoriteActivitiesApi {
    @DELETE("booking/favorites/{idActivity}")
    suspend fun delete(@Path("idActivity") idActivity: Int): Response<ApiResponse<Boolean>>
}
