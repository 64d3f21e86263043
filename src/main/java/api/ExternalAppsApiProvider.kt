/*
 * Builds ExternalAppsApi for Koin; the companion instance lets module code pass a single stateless
 * provider object as the definition function.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.ExternalAppsApi
import retrofit2.Retrofit

class ExternalAppsApiProvider : Function2<Scope, ParametersHolder, ExternalAppsApi> {
    companion object {
        val instance = ExternalAppsApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): ExternalAppsApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(ExternalAppsApi::class.java)
    }
}
