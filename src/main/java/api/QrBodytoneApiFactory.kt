/*
 * Resolves the scope's Retrofit and builds a QrBodytoneApi proxy from it, ignoring the definition
 * parameters.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qr.QrBodytoneApi
import retrofit2.Retrofit

object QrBodytoneApiFactory : Function2<Scope, ParametersHolder, QrBodytoneApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QrBodytoneApi {
        return scope.get<Retrofit>().create(QrBodytoneApi::class.java)
    }
}
