/*
 * Koin definition that creates WorkoutV2Api from the scope's Retrofit; module code can reference
 * the shared companion instance.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import workouts.WorkoutV2Api

class WorkoutV2ApiProvider : Function2<Scope, ParametersHolder, WorkoutV2Api> {
    companion object {
        val instance = WorkoutV2ApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): WorkoutV2Api {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(WorkoutV2Api::class.java)
    }
}
