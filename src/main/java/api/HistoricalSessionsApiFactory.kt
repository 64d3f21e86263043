package api

import retrofit2.Retrofit

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import sessions.HistoricalSessionsApi

val HistoricalSessionsApiFactory: Scope.(ParametersHolder) -> HistoricalSessionsApi = { it: ParametersHolder ->
    get<Retrofit>().run {
        // Throws ClassCastException if the value from Koin is not Retrofit.
        this.create(HistoricalSessionsApi::class.java)
    }
}
