/*
 * Produces a ReservationHistoryApi from the Retrofit in the Koin scope, so its requests use that
 * instance's configuration.
 */
package api

import booking.ReservationHistoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ReservationHistoryApiFactory : Function2<Scope, ParametersHolder, ReservationHistoryApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReservationHistoryApi {
        return scope.get<Retrofit>().create(ReservationHistoryApi::class.java)
    }
}
