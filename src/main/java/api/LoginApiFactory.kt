/*
 * Builds a LoginApi proxy from the Retrofit resolved in the Koin scope; parameters are unused.
 */
package api

import account.LoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LoginApiFactory : Function2<Scope, ParametersHolder, LoginApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginApi {
        return scope.get<Retrofit>().create(LoginApi::class.java)
    }
}
