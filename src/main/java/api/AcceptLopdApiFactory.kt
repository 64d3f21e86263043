/*
 * Resolves the scope's Retrofit and creates an AcceptLopdApi proxy from it for Koin; the passed
 * parameters are unused.
 */
package api

import account.AcceptLopdApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AcceptLopdApiFactory : Function2<Scope, ParametersHolder, AcceptLopdApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AcceptLopdApi {
        return scope.get<Retrofit>().create(AcceptLopdApi::class.java)
    }
}
