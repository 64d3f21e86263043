package twofactor

import com.zalnerix.common.entities.api.login.Account
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.Authentication2FaApiProvider. */
interface Authentication2FaApi {
    /** Trades a temporary account's token and the six-digit code for the member's accounts. */
    @POST("2fa/exchange")
    suspend fun login2FAExchange(@Body body: Map<String, String>): Response<ApiResponse<List<Account>>>

    /** Checks a code of the member's authenticator app and, when right, turns two-factor login on. */
    @POST("2fa/totp/activate")
    suspend fun activateTotp(@Body body: Map<String, String>): Response<ApiResponse<Boolean>>
}
