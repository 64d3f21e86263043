/*
 * Koin definition that produces HealthGroupPermissionApi; invoke only resolves Retrofit from the
 * scope and calls create, leaving all HTTP setup to that Retrofit instance.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.HealthGroupPermissionApi
import retrofit2.Retrofit

class HealthGroupPermissionApiProvider :
    Function2<Scope, ParametersHolder, HealthGroupPermissionApi> {
    companion object {
        val instance = HealthGroupPermissionApiProvider()
    }

    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): HealthGroupPermissionApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(HealthGroupPermissionApi::class.java)
    }
}
