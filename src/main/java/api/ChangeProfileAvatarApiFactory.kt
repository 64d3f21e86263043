/*
 * Supplies a ChangeProfileAvatarApi created by the scope's Retrofit instance, ignoring the
 * parameters Koin passes into the definition.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ChangeProfileAvatarApi
import retrofit2.Retrofit

object ChangeProfileAvatarApiFactory : Function2<Scope, ParametersHolder, ChangeProfileAvatarApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeProfileAvatarApi {
        return scope.get<Retrofit>().create(ChangeProfileAvatarApi::class.java)
    }
}
