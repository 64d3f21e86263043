package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import sessions.EditSeriesApi

val EditSeriesApiFactory: h_2.(a_2) -> EditSeriesApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Each call builds a new EditSeriesApi proxy from this Retrofit.
        this.create(EditSeriesApi::class.java)
    }
}
