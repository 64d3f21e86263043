/*
 * Resolves Retrofit and returns a TaskServiceApi built from it; Koin throws when the scope cannot
 * supply a Retrofit instance.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.TaskServiceApi
import retrofit2.Retrofit

class TaskServiceApiProvider : Function2<Scope, ParametersHolder, TaskServiceApi> {
    companion object {
        val instance = TaskServiceApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): TaskServiceApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(TaskServiceApi::class.java)
    }
}
