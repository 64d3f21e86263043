/*
 * Supplies SettingsApi for injection by fetching Retrofit from the scope and creating an
 * implementation of the annotated interface.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.SettingsApi
import retrofit2.Retrofit

class SettingsApiProvider : Function2<Scope, ParametersHolder, SettingsApi> {
    companion object {
        val instance = SettingsApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): SettingsApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(SettingsApi::class.java)
    }
}
