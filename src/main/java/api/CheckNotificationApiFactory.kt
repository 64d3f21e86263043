/*
 * Resolves the scope's Retrofit and builds a CheckNotificationApi from it, so its calls share that
 * Retrofit's client and base URL.
 */
package api

import account.CheckNotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CheckNotificationApiFactory : Function2<Scope, ParametersHolder, CheckNotificationApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckNotificationApi {
        return scope.get<Retrofit>().create(CheckNotificationApi::class.java)
    }
}
