/*
 * Koin provider that returns a VirtualApi proxy, generated by the Retrofit resolved from the scope
 * passed to invoke.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.VirtualApi
import retrofit2.Retrofit

class VirtualApiProvider : Function2<Scope, ParametersHolder, VirtualApi> {
    companion object {
        val instance = VirtualApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): VirtualApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(VirtualApi::class.java)
    }
}
