/*
 * Builds the RewardsApi proxy with the scope's Retrofit; passed parameters are not read.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import rewards.RewardsApi

object RewardsApiFactory : Function2<Scope, ParametersHolder, RewardsApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RewardsApi {
        return scope.get<Retrofit>().create(RewardsApi::class.java)
    }
}
