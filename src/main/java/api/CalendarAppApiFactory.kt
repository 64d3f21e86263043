/*
 * Resolves Retrofit from the Koin scope and creates a CalendarAppApi proxy from it; the parameters
 * are not read.
 */
package api

import booking.CalendarAppApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CalendarAppApiFactory : Function2<Scope, ParametersHolder, CalendarAppApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalendarAppApi {
        return scope.get<Retrofit>().create(CalendarAppApi::class.java)
    }
}
