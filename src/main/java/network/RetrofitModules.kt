package network

import api.AuthInterceptorProvider
import api.LoggingInterceptorFactory
import api.OkHttpClientFactory
import api.RetrofitProvider
import okhttp3.Interceptor
import org.koin.dsl.module

/** Koin definitions started by App: the HTTP stack every members API is created from. */
object RetrofitModules {
    val retrofitModule = module {
        single<Interceptor>(definition = LoggingInterceptorFactory)
        single(definition = AuthInterceptorProvider.instance)
        single(definition = OkHttpClientFactory)
        single(definition = RetrofitProvider.instance)
    }
}
