/*
 * Koin definition that turns the scope's Retrofit into a SyncHealthApi, so its requests share that
 * Retrofit's client and converters.
 */
package api

import measurements.SyncHealthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class SyncHealthApiProvider : Function2<Scope, ParametersHolder, SyncHealthApi> {
    companion object {
        val instance = SyncHealthApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): SyncHealthApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(SyncHealthApi::class.java)
    }
}
