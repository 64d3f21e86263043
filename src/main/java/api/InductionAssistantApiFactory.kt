package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import induction.InductionAssistantApi

val InductionAssistantApiFactory: h_2.(a_2) -> InductionAssistantApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Each call builds a new InductionAssistantApi proxy from this Retrofit.
        this.create(InductionAssistantApi::class.java)
    }
}
