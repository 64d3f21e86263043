/*
 * Koin factory that takes the scope's Retrofit and builds an AddOrReplaceApi implementation from
 * it, ignoring the passed parameters.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import sessions.AddOrReplaceApi

val AddOrReplaceApiFactory : Scope.(ParametersHolder) -> AddOrReplaceApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(AddOrReplaceApi::class.java)
    }
}
