/*
 * Builds an AssignFavoriteActivitiesApi implementation from the Retrofit registered in the Koin
 * scope, ignoring any parameters passed to the definition.
 */
package api

import booking.AssignFavoriteActivitiesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AssignFavoriteActivitiesApiFactory : Function2<Scope, ParametersHolder, AssignFavoriteActivitiesApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AssignFavoriteActivitiesApi {
        return scope.get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java)
    }
}
