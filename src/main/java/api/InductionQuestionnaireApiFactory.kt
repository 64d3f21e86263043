/*
 * Koin factory that resolves Retrofit from the current scope and creates an
 * InductionQuestionnaireApi implementation with it. Parameters are ignored.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import questionnaire.InductionQuestionnaireApi

val InductionQuestionnaireApiFactory: Scope.(ParametersHolder) -> InductionQuestionnaireApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(InductionQuestionnaireApi::class.java)
    }
}
