/*
 * Produces SendWeightMeasurementsApi from the scope's Retrofit; because the provider holds no
 * state, its shared companion instance can serve as the Koin definition.
 */
package api

import measurements.SendWeightMeasurementsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class SendWeightMeasurementsApiProvider : Function2<Scope, ParametersHolder, SendWeightMeasurementsApi> {
    companion object {
        val instance = SendWeightMeasurementsApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): SendWeightMeasurementsApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(SendWeightMeasurementsApi::class.java)
    }
}
