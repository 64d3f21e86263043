/*
 * Sets a Cache-Control header on every GET request according to whether the device reports an
 * internet-capable network, then passes the request down the OkHttp chain. intercept checks the
 * network once per GET through isNetworkAvailable. Requests with any other method go through
 * unchanged.
 */
package api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Online, GET responses may be cached for 20 seconds; offline, only cached data
 * up to 60 seconds stale is served.
 */
class CacheInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "GET") {
            // header() replaces any Cache-Control value already on the request, so the policy
            // chosen here takes precedence over the caller's for GET.
            request = if (isNetworkAvailable(context)) request.newBuilder().header(
                "Cache-Control",
                "public, max-age=20"
            ).build() else request.newBuilder().header(
                "Cache-Control",
                "public, only-if-cached, max-stale=60"
            ).build()
        }
        return chain.proceed(request)
    }

    /**
     * Reports whether the active network has internet capability, and returns false whenever it
     * cannot tell.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        var result = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 23 the check uses Network and NetworkCapabilities. Older devices fall back
            // to the deprecated NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With no active network the method returns false at once, so the request gets the
                // offline, cache-only policy.
                val activeNetwork =
                    connectivityManager.activeNetwork ?: return false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // Null capabilities count as offline. NET_CAPABILITY_INTERNET means the network
                // claims internet access, not that a server is reachable.
                result =
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false
            } else {
                @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                result = networkInfo != null && networkInfo.isConnectedOrConnecting
            }
        } catch (e: SecurityException) {
        }
        return result
    }
}
