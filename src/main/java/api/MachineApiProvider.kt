/*
 * Koin provider for MachineApi, created through the Retrofit that is resolved from the given scope
 * at the moment the definition runs.
 */
package api

import machines.MachineApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class MachineApiProvider : Function2<Scope, ParametersHolder, MachineApi> {
    companion object {
        val instance = MachineApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): MachineApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(MachineApi::class.java)
    }
}
