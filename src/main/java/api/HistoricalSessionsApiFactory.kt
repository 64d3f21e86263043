package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import sessions.HistoricalSessionsApi

val HistoricalSessionsApiFactory: h_2.(a_2) -> HistoricalSessionsApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Throws ClassCastException if the value from a is not Retrofit.
        this.create(HistoricalSessionsApi::class.java)
    }
}
