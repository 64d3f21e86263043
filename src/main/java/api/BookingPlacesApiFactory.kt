/*
 * Produces a BookingPlacesApi from the scope's Retrofit; each call to invoke creates a new proxy
 * unless Koin caches it.
 */
package api

import booking.BookingPlacesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BookingPlacesApiFactory : Function2<Scope, ParametersHolder, BookingPlacesApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BookingPlacesApi {
        return scope.get<Retrofit>().create(BookingPlacesApi::class.java)
    }
}
