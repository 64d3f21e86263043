/*
 * Supplies Koin with a DeleteFavoriteActivitiesApi created by the scope's Retrofit, so it uses
 * that instance's configuration; parameters are ignored.
 */
package api

import booking.DeleteFavoriteActivitiesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DeleteFavoriteActivitiesApiFactory : Function2<Scope, ParametersHolder, DeleteFavoriteActivitiesApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java)
    }
}
