/*
 * Resolves the Retrofit held by the calling Koin scope and returns a proxy for
 * Authentication2FaApi; Koin fails if that scope has no Retrofit definition.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import twofactor.Authentication2FaApi

class Authentication2FaApiProvider : Function2<Scope, ParametersHolder, Authentication2FaApi> {
    companion object {
        val instance = Authentication2FaApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): Authentication2FaApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(Authentication2FaApi::class.java)
    }
}
