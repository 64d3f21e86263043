/*
 * Koin factory that builds an InductionAssistantApi from the Retrofit instance resolved in the
 * scope, ignoring the parameters.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import induction.InductionAssistantApi

val InductionAssistantApiFactory: Scope.(ParametersHolder) -> InductionAssistantApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(InductionAssistantApi::class.java)
    }
}
