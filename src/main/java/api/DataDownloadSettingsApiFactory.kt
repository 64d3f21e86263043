/*
 * Produces a DataDownloadSettingsApi through the Retrofit registered in the scope; Koin throws
 * here if Retrofit cannot be resolved.
 */
package api

import account.DataDownloadSettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DataDownloadSettingsApiFactory : Function2<Scope, ParametersHolder, DataDownloadSettingsApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DataDownloadSettingsApi {
        return scope.get<Retrofit>().create(DataDownloadSettingsApi::class.java)
    }
}
