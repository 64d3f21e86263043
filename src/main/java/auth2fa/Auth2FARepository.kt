package auth2fa

import com.zalnerix.common.entities.api.login.Account
import network.ApiResult
import twofactor.Authentication2FaApi

/**
 * Two-factor login: exchanges a temporary account's token and the code for the real accounts; and
 * its setup, which turns it on with a code of the member's authenticator app.
 */
class Auth2FARepository(private val api: Authentication2FaApi) {
    suspend fun login2FAExchange(token: String, code: String): ApiResult<List<Account>> =
        ApiResult.of { api.login2FAExchange(mapOf("token" to token, "code" to code)) }

    suspend fun activateTotp(code: String): ApiResult<Boolean> = ApiResult.of { api.activateTotp(mapOf("code" to code)) }
}
