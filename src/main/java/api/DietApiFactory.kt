/*
 * Koin factory that takes the scope's Retrofit and creates a DietApi implementation, ignoring the
 * parameters.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import diet.DietApi

val DietApiFactory : Scope.(ParametersHolder) -> DietApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(DietApi::class.java)
    }
}
