package api

import retrofit2.Retrofit

import fw.a_2
import iw.h_2

import sessions.AddOrReplaceApi

val AddOrReplaceApiFactory : h_2.(a_2) -> AddOrReplaceApi = { it: a_2 ->
    (a(null, Retrofit::class, null) as Retrofit).run {
        // Every invocation calls create again, yielding a separate AddOrReplaceApi proxy.
        this.create(AddOrReplaceApi::class.java)
    }
}
