/*
 * Koin factory that assembles the OkHttpClient from the Koin-bound AuthInterceptor, the Koin-bound
 * Interceptor and the application Context. It attaches a 5 MiB disk cache (5 × 1024 × 1024 =
 * 5,242,880 bytes) in the context's cache directory. Interceptors run in the order added, so
 * CacheInterceptor rewrites Cache-Control after the other two have seen the request.
 */
package api

import android.content.Context

import java.util.concurrent.TimeUnit

import network.AuthInterceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Connect, read and write timeouts are each 20 seconds.
 */
val OkHttpClientFactory : Scope.(ParametersHolder) -> OkHttpClient = { it ->
    val authInterceptor = get<AuthInterceptor>()
    val httpLoggingInterceptor = get<Interceptor>()
    val app = get<Context>()

    val cache = Cache(app.cacheDir, 5L * 1024 * 1024)

    OkHttpClient().newBuilder()
        .addInterceptor(authInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .cache(cache)
        .addInterceptor(CacheInterceptor(app))
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()
}
