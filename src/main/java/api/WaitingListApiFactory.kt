/*
 * Resolves Retrofit from the scope and creates a WaitingListApi proxy, sharing its client
 * configuration.
 */
package api

import booking.WaitingListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object WaitingListApiFactory : Function2<Scope, ParametersHolder, WaitingListApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WaitingListApi {
        return scope.get<Retrofit>().create(WaitingListApi::class.java)
    }
}
