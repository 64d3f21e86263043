/*
 * Creates a LogoutApi through the scope's Retrofit instance, sharing its client and base URL.
 */
package api

import account.LogoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LogoutApiFactory : Function2<Scope, ParametersHolder, LogoutApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutApi {
        return scope.get<Retrofit>().create(LogoutApi::class.java)
    }
}
