/*
 * Creates RegisterTokenApi for Koin by pulling Retrofit out of the scope and asking it for an
 * implementation of the interface.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.RegisterTokenApi
import retrofit2.Retrofit

class RegisterTokenApiProvider : Function2<Scope, ParametersHolder, RegisterTokenApi> {
    companion object {
        val instance = RegisterTokenApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): RegisterTokenApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(RegisterTokenApi::class.java)
    }
}
