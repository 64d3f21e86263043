/*
 * Resolves Retrofit from the scope and returns a FavoriteActivitiesApi proxy built from it; Koin
 * fails if Retrofit is missing.
 */
package api

import booking.FavoriteActivitiesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object FavoriteActivitiesApiFactory : Function2<Scope, ParametersHolder, FavoriteActivitiesApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FavoriteActivitiesApi {
        return scope.get<Retrofit>().create(FavoriteActivitiesApi::class.java)
    }
}
