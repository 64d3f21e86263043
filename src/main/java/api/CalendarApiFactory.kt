/*
 * Koin factory that builds a CalendarApi from the scope's Retrofit instance and ignores the passed
 * parameters.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import sessions.CalendarApi

val CalendarApiFactory : Scope.(ParametersHolder) -> CalendarApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(CalendarApi::class.java)
    }
}
