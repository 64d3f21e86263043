package account

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.AcceptLopdApiFactory. */
interface AcceptLopdApi {
    /** The member consents to the centre's privacy terms (LOPD). */
    @POST("terms/lopd")
    suspend fun acceptLopd(): Response<ApiResponse<Boolean>>
}
