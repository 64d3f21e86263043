/*
 * Creates the CurrentWeightApi for dependency injection from whichever Retrofit the scope
 * resolves, so its endpoints share that Retrofit's HTTP client setup.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progress.CurrentWeightApi
import retrofit2.Retrofit

class CurrentWeightApiProvider : Function2<Scope, ParametersHolder, CurrentWeightApi> {
    companion object {
        val instance = CurrentWeightApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): CurrentWeightApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(CurrentWeightApi::class.java)
    }
}
