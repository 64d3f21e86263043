package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import questionnaire.InductionQuestionnaireApi

val InductionQuestionnaireApiFactory: h_2.(a_2) -> InductionQuestionnaireApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Every invocation calls create again, yielding a separate InductionQuestionnaireApi
        // proxy.
        this.create(InductionQuestionnaireApi::class.java)
    }
}
