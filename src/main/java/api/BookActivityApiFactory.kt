/*
 * Supplies Koin with a BookActivityApi built by the scope's Retrofit, so it shares that instance's
 * base URL and client.
 */
package api

import booking.BookActivityApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BookActivityApiFactory : Function2<Scope, ParametersHolder, BookActivityApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BookActivityApi {
        return scope.get<Retrofit>().create(BookActivityApi::class.java)
    }
}
