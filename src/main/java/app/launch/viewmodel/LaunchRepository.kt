package app.launch.viewmodel

import account.LoginApi
import android.content.SharedPreferences
import network.ApiResult

/** Logs in (by user and password, or by a magic link's token) and keeps the credentials for the next start. */
class LaunchRepository(private val api: LoginApi, private val preferences: SharedPreferences) {
    val storedLogin: String? get() = preferences.getString("login", null)
    val storedSecret: String? get() = preferences.getString("secret", null)

    fun saveCredentials(login: String, secret: String) =
        preferences.edit().putString("login", login).putString("secret", secret).apply()

    fun clearCredentials() = preferences.edit().remove("login").remove("secret").apply()

    suspend fun login(login: String, secret: String): ResultWrapper =
        ResultWrapper.of(ApiResult.of { api.login(mapOf("login" to login, "password" to secret)) })

    suspend fun loginWithMagicLink(token: String): ResultWrapper =
        ResultWrapper.of(ApiResult.of { api.loginWithMagicLink(mapOf("token" to token)) })
}
