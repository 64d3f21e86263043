/*
 * Builds the ChangePasswordApi proxy from the scope's Retrofit; resolution fails in Koin if no
 * Retrofit definition is available.
 */
package api

import account.ChangePasswordApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ChangePasswordApiFactory : Function2<Scope, ParametersHolder, ChangePasswordApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePasswordApi {
        return scope.get<Retrofit>().create(ChangePasswordApi::class.java)
    }
}
