/*
 * Supplies HealthTestApi by having the scope's Retrofit generate a proxy whose annotated methods
 * become HTTP calls.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.HealthTestApi
import retrofit2.Retrofit

class HealthTestApiProvider : Function2<Scope, ParametersHolder, HealthTestApi> {
    companion object {
        val instance = HealthTestApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): HealthTestApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(HealthTestApi::class.java)
    }
}
