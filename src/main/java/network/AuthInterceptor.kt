package network

import data.CentersDatabaseManager
import data.MemberProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each members API request with the session token and the selected centre, when there are. */
class AuthInterceptor(
    private val centersDatabaseManager: CentersDatabaseManager,
    private val memberProvider: MemberProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        memberProvider.token?.let { request.header("Authorization", "Bearer $it") }
        centersDatabaseManager.selectedCenterId?.let { request.header("X-Center-Id", it.toString()) }
        return chain.proceed(request.build())
    }
}
