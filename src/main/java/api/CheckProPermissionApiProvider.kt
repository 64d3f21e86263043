/*
 * Turns the scope's Retrofit into a CheckProPermissionApi; the proxy's requests use that
 * Retrofit's base URL, client, call adapters and converters.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import permissions.CheckProPermissionApi
import retrofit2.Retrofit

class CheckProPermissionApiProvider : Function2<Scope, ParametersHolder, CheckProPermissionApi> {
    companion object {
        val instance = CheckProPermissionApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): CheckProPermissionApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(CheckProPermissionApi::class.java)
    }
}
