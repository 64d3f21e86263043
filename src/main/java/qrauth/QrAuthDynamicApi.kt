package qrauth

import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.QrAuthDynamicApiProvider. */
interface QrAuthDynamicApi {
    /** The member's access code now, drawn as its QR code. */
    @GET("qr/access")
    suspend fun accessCode(): Response<ApiResponse<QrAccessCode>>
}

data class QrAccessCode(val code: String)
