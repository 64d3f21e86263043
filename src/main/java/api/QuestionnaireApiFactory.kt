/*
 * Koin factory that creates a QuestionnaireApi from the scope's Retrofit instance. The passed
 * parameters are not used.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import questionnaire.QuestionnaireApi

val QuestionnaireApiFactory : Scope.(ParametersHolder) -> QuestionnaireApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(QuestionnaireApi::class.java)
    }
}
