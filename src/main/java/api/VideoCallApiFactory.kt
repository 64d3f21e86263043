/*
 * Supplies a VideoCallApi built by the scope's Retrofit; resolution fails if Retrofit is absent.
 */
package api

import chat.VideoCallApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VideoCallApiFactory : Function2<Scope, ParametersHolder, VideoCallApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoCallApi {
        return scope.get<Retrofit>().create(VideoCallApi::class.java)
    }
}
