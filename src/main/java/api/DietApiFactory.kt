package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import diet.DietApi

val DietApiFactory : h_2.(a_2) -> DietApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Each call builds a new DietApi proxy from this Retrofit.
        this.create(DietApi::class.java)
    }
}
