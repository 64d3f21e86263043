package account

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.DataDownloadSettingsApiFactory. */
interface DataDownloadSettingsApi {
    @POST("data-download")
    suspend fun requestCopy(): Response<ApiResponse<Boolean>>
}
