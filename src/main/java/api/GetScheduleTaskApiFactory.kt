package api

import assistant.GetScheduleTaskApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object GetScheduleTaskApiFactory : Function2<Scope, ParametersHolder, GetScheduleTaskApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetScheduleTaskApi {
        // Binds GetScheduleTaskApi through the scope's Retrofit; scope.get throws if none is
        // registered.
        return scope.get<Retrofit>().create(GetScheduleTaskApi::class.java)
    }
}
