/*
 * Supplies WorkoutResumeApi by resolving Retrofit from the scope and letting Retrofit implement
 * the interface at runtime.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progress.WorkoutResumeApi
import retrofit2.Retrofit

class WorkoutResumeApiProvider : Function2<Scope, ParametersHolder, WorkoutResumeApi> {
    companion object {
        val instance = WorkoutResumeApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): WorkoutResumeApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(WorkoutResumeApi::class.java)
    }
}
