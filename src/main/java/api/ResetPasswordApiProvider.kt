/*
 * Koin definition that returns ResetPasswordApi; requests made through it go out with the resolved
 * Retrofit's configured client and base URL.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.ResetPasswordApi
import retrofit2.Retrofit

class ResetPasswordApiProvider : Function2<Scope, ParametersHolder, ResetPasswordApi> {
    companion object {
        val instance = ResetPasswordApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): ResetPasswordApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(ResetPasswordApi::class.java)
    }
}
