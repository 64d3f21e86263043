package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import sessions.CalendarApi

val CalendarApiFactory : h_2.(a_2) -> CalendarApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Each call builds a new CalendarApi proxy from this Retrofit.
        this.create(CalendarApi::class.java)
    }
}
