/*
 * Obtains Retrofit from the Koin scope and returns the ScheduledVideoCallApi proxy it generates,
 * with calls adapted and converted by that Retrofit's factories.
 */
package api

import chat.ScheduledVideoCallApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ScheduledVideoCallApiProvider : Function2<Scope, ParametersHolder, ScheduledVideoCallApi> {
    companion object {
        val instance = ScheduledVideoCallApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): ScheduledVideoCallApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(ScheduledVideoCallApi::class.java)
    }
}
