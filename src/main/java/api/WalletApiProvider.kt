/*
 * Builds WalletApi for dependency injection through the Retrofit found in the supplied Koin scope
 * when invoke runs.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import wallet.WalletApi

class WalletApiProvider : Function2<Scope, ParametersHolder, WalletApi> {
    companion object {
        val instance = WalletApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): WalletApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(WalletApi::class.java)
    }
}
