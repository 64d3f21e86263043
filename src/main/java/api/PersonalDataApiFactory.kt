/*
 * Supplies a PersonalDataApi created by the scope's Retrofit; Koin throws if no Retrofit is
 * registered.
 */
package api

import account.PersonalDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PersonalDataApiFactory : Function2<Scope, ParametersHolder, PersonalDataApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PersonalDataApi {
        return scope.get<Retrofit>().create(PersonalDataApi::class.java)
    }
}
