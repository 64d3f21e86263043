/*
 * Koin definition function that yields a CustomAppApi, built by Retrofit.create from the Retrofit
 * that the given scope provides.
 */
package api

import customapp.CustomAppApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class CustomAppApiProvider : Function2<Scope, ParametersHolder, CustomAppApi> {
    companion object {
        val instance = CustomAppApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): CustomAppApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(CustomAppApi::class.java)
    }
}
