/*
 * Koin factory that builds an EditSeriesApi from the scope's Retrofit instance. The passed
 * parameters are not used.
 */
package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import sessions.EditSeriesApi

val EditSeriesApiFactory: Scope.(ParametersHolder) -> EditSeriesApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        this.create(EditSeriesApi::class.java)
    }
}
