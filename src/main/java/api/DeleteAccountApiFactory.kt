/*
 * Builds a DeleteAccountApi proxy with the scope's Retrofit instance, leaving the definition's
 * parameters untouched.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import settings.DeleteAccountApi

object DeleteAccountApiFactory : Function2<Scope, ParametersHolder, DeleteAccountApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountApi {
        return scope.get<Retrofit>().create(DeleteAccountApi::class.java)
    }
}
