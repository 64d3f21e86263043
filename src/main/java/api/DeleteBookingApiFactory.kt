/*
 * Creates a DeleteBookingApi from the Retrofit in the Koin scope; each invoke asks Retrofit for a
 * fresh proxy.
 */
package api

import booking.DeleteBookingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DeleteBookingApiFactory : Function2<Scope, ParametersHolder, DeleteBookingApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteBookingApi {
        return scope.get<Retrofit>().create(DeleteBookingApi::class.java)
    }
}
