/*
 * Resolves Retrofit from the Koin scope and returns its generated QrAuthDynamicApi implementation,
 * so a missing Retrofit definition surfaces when this API is requested.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qrauth.QrAuthDynamicApi
import retrofit2.Retrofit

class QrAuthDynamicApiProvider : Function2<Scope, ParametersHolder, QrAuthDynamicApi> {
    companion object {
        val instance = QrAuthDynamicApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): QrAuthDynamicApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(QrAuthDynamicApi::class.java)
    }
}
