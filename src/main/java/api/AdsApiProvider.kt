/*
 * Supplies an AdsApi to Koin by asking the current scope for the shared Retrofit and letting
 * Retrofit build the interface implementation.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.AdsApi
import retrofit2.Retrofit

class AdsApiProvider : Function2<Scope, ParametersHolder, AdsApi> {
    companion object {
        val instance = AdsApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): AdsApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(AdsApi::class.java)
    }
}
