package api

import assistant.GetSheduleTaskApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object GetScheduleTaskApiFactory : Function2<Scope, ParametersHolder, GetSheduleTaskApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSheduleTaskApi {
        // Binds GetSheduleTaskApi through the scope's Retrofit; scope.get throws if none is
        // registered.
        return scope.get<Retrofit>().create(GetSheduleTaskApi::class.java)
    }
}
