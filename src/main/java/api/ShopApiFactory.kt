/*
 * Creates a ShopApi from the Retrofit registered in the Koin scope, ignoring parameters.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import shop.ShopApi

object ShopApiFactory : Function2<Scope, ParametersHolder, ShopApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShopApi {
        return scope.get<Retrofit>().create(ShopApi::class.java)
    }
}
