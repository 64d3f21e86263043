/*
 * Produces LoyaltyApi for injection from the Retrofit found in the calling scope; each invoke
 * creates a fresh proxy object.
 */
package api

import loyalty.LoyaltyApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class LoyaltyApiProvider : Function2<Scope, ParametersHolder, LoyaltyApi> {
    companion object {
        val instance = LoyaltyApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): LoyaltyApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(LoyaltyApi::class.java)
    }
}
