package api

import android.content.Context

import java.util.concurrent.TimeUnit

import auth.AuthInterceptor

import fw.a_2
import iw.h_2

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

val OkHttpClientFactory : h_2.(a_2) -> OkHttpClient = { it ->
    val authInterceptor = a(null, AuthInterceptor::class, null) as AuthInterceptor
    val httpLoggingInterceptor = a(null, HttpLoggingInterceptor::class, null) as HttpLoggingInterceptor
    val app = a(null, Context::class, null) as Context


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
