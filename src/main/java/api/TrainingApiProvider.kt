/*
 * Provides TrainingApi to Koin, built by Retrofit.create with the Retrofit instance looked up in
 * the requesting scope.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.TrainingApi

class TrainingApiProvider : Function2<Scope, ParametersHolder, TrainingApi> {
    companion object {
        val instance = TrainingApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): TrainingApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(TrainingApi::class.java)
    }
}
