/*
 * Creates a ChangeLanguageApi through the Retrofit found in the scope, so requests reuse that
 * instance's configuration and converters.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import settings.ChangeLanguageApi

object ChangeLanguageApiFactory : Function2<Scope, ParametersHolder, ChangeLanguageApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeLanguageApi {
        return scope.get<Retrofit>().create(ChangeLanguageApi::class.java)
    }
}
