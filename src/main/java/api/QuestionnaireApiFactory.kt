package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import questionnaire.QuestionnaireApi

val QuestionnaireApiFactory : h_2.(a_2) -> QuestionnaireApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Every invocation calls create again, yielding a separate QuestionnaireApi proxy.
        this.create(QuestionnaireApi::class.java)
    }
}
