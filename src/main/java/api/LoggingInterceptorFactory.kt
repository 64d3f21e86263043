/*
 * Creates an OkHttp logging interceptor for Koin at BASIC level, which logs request and response
 * lines without headers or bodies.
 */
package api

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggingInterceptorFactory : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Interceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }
}
