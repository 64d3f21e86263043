/*
 * Koin provider function for SelfTrainingApi that hands construction entirely to Retrofit.create,
 * using the Retrofit resolved from the scope.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import selftraining.SelfTrainingApi

class SelfTrainingApiProvider : Function2<Scope, ParametersHolder, SelfTrainingApi> {
    companion object {
        val instance = SelfTrainingApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): SelfTrainingApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(SelfTrainingApi::class.java)
    }
}
