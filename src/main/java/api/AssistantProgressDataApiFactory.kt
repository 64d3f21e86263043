/*
 * Creates the AssistantProgressDataApi proxy through the scope's Retrofit instance; Koin's
 * scope.get throws if no Retrofit is registered there.
 */
package api

import assistant.AssistantProgressDataApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AssistantProgressDataApiFactory : Function2<Scope, ParametersHolder, AssistantProgressDataApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AssistantProgressDataApi {
        return scope.get<Retrofit>().create(AssistantProgressDataApi::class.java)
    }
}
