/*
 * Koin definition for CentersApi: each invoke asks the scope for Retrofit and returns the
 * interface proxy that Retrofit generates.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.CentersApi
import retrofit2.Retrofit

class CentersApiProvider : Function2<Scope, ParametersHolder, CentersApi> {
    companion object {
        val instance = CentersApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): CentersApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(CentersApi::class.java)
    }
}
